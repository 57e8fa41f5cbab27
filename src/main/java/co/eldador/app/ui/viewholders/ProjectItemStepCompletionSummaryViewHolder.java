/*
 * Draws the completion summary for one project step: completed, approved and skipped percentages
 * plus two proportional bars built from view weights. updateViewWithData pulls the step's
 * completion stats from the project. Each count is divided by a total that also counts not-started
 * assignees and in-progress, in-review and needs-changes tasks. The code then writes formatted
 * labels and sets layout weights so each segment's width follows its percentage. Sections with no
 * approvals or no skips are hidden. A tap on the background opens CompletedAssigneesActivity for
 * the bound project and step, so onClick relies on a prior bind.
 */
package co.eldador.app.ui.viewholders;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.activities.CompletedAssigneesActivity;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ProjectItemStepCompletionSummaryViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.item_incomplete)
    View mIncompleteItem;
    @BindView(R.id.item_completed)
    View mCompletedItem;
    @BindView(R.id.approved)
    LinearLayout mApproved;
    @BindView(R.id.item_approved)
    View mApprovedItem;
    @BindView(R.id.item_skipped)
    View mSkippedItem;
    @BindView(R.id.item_not_skipped)
    View mNotSkippedItem;
    @BindView(R.id.completed_stats)
    TextView mCompletedStats;
    @BindView(R.id.approved_stats)
    TextView mApprovedStats;
    @BindView(R.id.skipped_stats)
    TextView mSkippedStats;

    @BindView(R.id.skipped_chart)
    LinearLayout mSkippedChart;
    @BindView(R.id.skipped)
    LinearLayout mSkipped;

    /**
     * Saved on bind for onClick, which reads the project and step ids from it.
     */
    ProjectStepDataModel mProjectStepDataModel;

    public ProjectItemStepCompletionSummaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        mProjectStepDataModel = (ProjectStepDataModel) recyclerViewItem;
        Project project = mProjectStepDataModel.getProject();

        Project.CompletionStats completionStats = project.getProjectStepCompletionStats(mProjectStepDataModel.getProjectStep());
        int completions = completionStats.getCompletions();
        int skips = completionStats.getSkips();
        int approvals = completionStats.getApprovals();

        // The denominator adds this step's completions and skips to status totals taken from the
        // whole project's status details.
        int total = completions + skips
                + project.getStatusDetails().getTotalNotStartedAssignees()
                + project.getStatusDetails().getTotalInProgressTasks()
                + project.getStatusDetails().getTotalInReviewTasks()
                + project.getStatusDetails().getTotalNeedsChangesTasks();

        // A zero total gives 0% instead of dividing by zero. Example: 3 completions, 2 approvals
        // and 1 skip plus 4 from the status totals give a total of 8, so the labels read 37.5,
        // 25.0 and 12.5.
        float completedPercent = (total == 0 ? 0 : completions / (float)total * 100);
        mCompletedStats.setText(itemView.getResources().getString(R.string.completion_stats, String.format("%.1f", completedPercent), completions));
        float approvedPercent = (total == 0 ? 0 : approvals / (float)total * 100);
        mApprovedStats.setText(itemView.getResources().getString(R.string.completion_stats, String.format("%.1f", approvedPercent), approvals));
        float skippedPercent = (total == 0 ? 0 : skips / (float)total * 100);
        mSkippedStats.setText(itemView.getResources().getString(R.string.completion_stats, String.format("%.1f", skippedPercent), skips));

        // Each segment has width 0 and a weight, so the parent splits its width in proportion to
        // the weights. The top bar is incomplete (100 − completed), completed but not approved
        // (completed − approved) and approved, which sum to 100. With the numbers above that is
        // 62.5, 12.5 and 25.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, itemView.getResources().getDimensionPixelSize(R.dimen.survey_box_size), 100 - completedPercent);
        mIncompleteItem.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(0, itemView.getResources().getDimensionPixelSize(R.dimen.survey_box_size), completedPercent - approvedPercent);
        mCompletedItem.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(0, itemView.getResources().getDimensionPixelSize(R.dimen.survey_box_size), approvedPercent);
        mApprovedItem.setLayoutParams(params);
        // The skipped bar is a separate row with its own height dimension, split into skipped and
        // 100 − skipped; with the numbers above that is 12.5 and 87.5.
        params = new LinearLayout.LayoutParams(0, itemView.getResources().getDimensionPixelSize(R.dimen.skipped_bar_size), skippedPercent);
        mSkippedItem.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(0, itemView.getResources().getDimensionPixelSize(R.dimen.skipped_bar_size), 100 - skippedPercent);
        mNotSkippedItem.setLayoutParams(params);

        // With no approvals, the completed segment gets the rounded-left drawable and the approved
        // legend is hidden. Otherwise its background resource is set to 0, which removes it.
        if (approvals == 0) {
            mCompletedItem.setBackgroundResource(R.drawable.round_corners_left);
            mApproved.setVisibility(View.GONE);
        } else {
            mCompletedItem.setBackgroundResource(0);
            mApproved.setVisibility(View.VISIBLE);
        }

        // Both the skipped bar and its legend disappear when nothing was skipped, and they
        // reappear on a recycled row that has skips.
        if (skips == 0) {
            mSkippedChart.setVisibility(View.GONE);
            mSkipped.setVisibility(View.GONE);
        } else {
            mSkippedChart.setVisibility(View.VISIBLE);
            mSkipped.setVisibility(View.VISIBLE);
        }

        ((GradientDrawable)mApprovedItem.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.green));
        // After setBackgroundResource(0) the background is null, so the green color is applied
        // here only in the approvals == 0 case.
        GradientDrawable drawable = (GradientDrawable)mCompletedItem.getBackground();
        if (drawable != null)
            drawable.setColor(ContextCompat.getColor(itemView.getContext(), R.color.green));
        ((GradientDrawable)mSkippedItem.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
    }

    /**
     * Passes the project and step ids as extras and starts the activity from the row's own
     * context.
     */
    @OnClick(R.id.background)
    public void onClick() {
        Intent intent = new Intent(itemView.getContext(), CompletedAssigneesActivity.class);
        intent.putExtra("projectId", mProjectStepDataModel.getProject().getId());
        intent.putExtra("projectStepId", mProjectStepDataModel.getProjectStep().getId());
        itemView.getContext().startActivity(intent);
    }
}
