/*
 * Shows a completed-project bar: a pie of finished versus open tasks, a completed-of-total label
 * and a step count. It prefers the Project loaded through the content resolver and falls back to
 * the status details in the post's meta when no local project exists. The project and task ids
 * saved on bind are what a click on the whole row uses to open the project view.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProjectViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Project.ProjectStatusDetails;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.PieView;

public class FeedItemProjectCompletedActionBarViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    @BindView(R.id.project_item_pie)
    PieView mPieView;

    @BindView(R.id.feed_item_project_completed_action_bar_completed_tasks)
    TextView mCompletedTasks;

    @BindView(R.id.feed_item_project_completed_action_bar_project_steps_total)
    TextView mStepsTotal;

    private String              mProjectId;
    private String              mTaskId;

    public FeedItemProjectCompletedActionBarViewHolder(View v) {
        super(v);
        // The whole row is the click target, and onClick reads the ids saved by the latest bind.
        v.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        Post post = ((PostDataModel) data).getPost();

        mProjectId = post.getProjectId();
        mTaskId = post.getTaskId();

        // Clearing the labels and the pie first keeps a recycled holder from showing the previous
        // project's numbers or slices when data is missing.
        mCompletedTasks.setText("");
        mStepsTotal.setText("");
        mPieView.reset();

        Project project = Project.getProjectWithId(mProjectId, itemView.getContext().getContentResolver());

        ProjectStatusDetails statusDetails = null;

        if (project != null) {
            statusDetails = project.getStatusDetails();
            mStepsTotal.setText(itemView.getResources().getQuantityString(R.plurals.steps_total, project.getSteps().size(), project.getSteps().size()));
        } else {
            // Without a local project the step total stays empty, since only the Project supplies
            // steps.
            statusDetails = post.getPostMeta().getStatusDetails();
        }

        if (statusDetails != null) {
            // Tasks in review and tasks needing changes count as completed. For example, 3
            // completed, 1 in review and 1 needing changes out of 8 show 5 of 8.
            mCompletedTasks.setText(itemView.getResources().getString(R.string.task_completed_progress, statusDetails.getTotalCompletedTasks() + statusDetails.getTotalInReviewTasks() + statusDetails.getTotalNeedsChangesTasks(), statusDetails.getTotalTasks()));
        }

        updatePieView(statusDetails);
    }

    private void updatePieView(ProjectStatusDetails statusDetails) {

        // A null status or zero tasks draws one full ketchup slice, which also avoids dividing by
        // zero below.
        if (statusDetails == null || statusDetails.getTotalTasks() == 0) { // Unknown
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.ketchup), 1, 0);
        } else {
            int completedTaskCount = statusDetails.getTotalCompletedTasks() + statusDetails.getTotalNeedsChangesTasks() + statusDetails.getTotalInReviewTasks();
            int taskCount = statusDetails.getTotalTasks() - completedTaskCount;

            // With 5 of 8 done, the green slice covers 0.625 starting at 0 and the ketchup slice
            // covers 0.375 starting at 0.625, so together they fill the circle.
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.green), (float) completedTaskCount / (float) statusDetails.getTotalTasks(), 0);
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.ketchup), (float) taskCount / (float) statusDetails.getTotalTasks(), (float) completedTaskCount / (float) statusDetails.getTotalTasks());
        }
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity, so the item view must live in an Activity context.
        Invoker.storeAndExecute(new LaunchProjectViewCommand((Activity)itemView.getContext(), mProjectId, mTaskId));
    }
}
