/*
 * Shows the title row of a result step: the step description, plus a background color and an icon
 * that reflect approval. Approved results get green with the approve icon, disapproved ones dark
 * red with the disapprove icon, and all others off-white with black text and no icon. For image
 * steps that have a result, the text adds this result's position among the task's results for the
 * same project step. Optional steps are marked as such.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class ProjectItemStepDescriptionViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_item_step_description)
    LinearLayout mLayout;
    @BindView(R.id.project_item_step_description_text)
    TextView mCardDescription;
    @BindView(R.id.project_item_step_approval_icon)
    ImageView mApprovalIcon;

    public ProjectItemStepDescriptionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        ProjectResultStepDataModel item = (ProjectResultStepDataModel)recyclerViewItem;
        Task task = item.getTask();
        Project.ProjectStep projectStep = item.getProjectStep();
        Task.ResultStep resultStep = item.getResultStep();

        // The layout background must be a GradientDrawable or this cast throws. It is mutated, so
        // its color changes on this row only.
        GradientDrawable drawable = (GradientDrawable)mLayout.getBackground().mutate();
        // Hidden first so a recycled row that showed an icon does not keep it; the approved and
        // disapproved branches show it again.
        mApprovalIcon.setVisibility(View.GONE);

        // resultStep may be null, and such rows take the neutral style. Approved is checked before
        // disapproved, so a result flagged both ways shows as approved.
        if (resultStep != null && resultStep.isApproved()) {
            drawable.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.green));
            mCardDescription.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
            mApprovalIcon.setBackgroundResource(R.drawable.ic_action_approve);
            mApprovalIcon.setVisibility(View.VISIBLE);
        } else if (resultStep != null && resultStep.isDisapproved()) {
            drawable.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.dark_red));
            mCardDescription.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
            mApprovalIcon.setBackgroundResource(R.drawable.ic_action_disapprove);
            mApprovalIcon.setVisibility(View.VISIBLE);
        } else {
            drawable.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.off_white));
            mCardDescription.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.black));
        }

        // Numbering needs a result, so an image step without one falls through to the plain-text
        // branch.
        if (projectStep.isImageStep() && resultStep != null) {
            int total = task.getResultStepsByProjectStepId(projectStep.getId()).size();
            // Required steps, and optional ones with more than one result, show a numbered form.
            // Example: the third of four results has index 2 and is shown as 3 of 4, with the
            // plural form chosen by total. A single optional result gets only the optional label.
            if (projectStep.isRequired() || total > 1)
                mCardDescription.setText(itemView.getResources().getQuantityString(R.plurals.step_description_total, total, projectStep.getDescription(), ((task.getResultStepIndex(resultStep) + 1)), total));
            else
                mCardDescription.setText(itemView.getResources().getString(R.string.text_optional, projectStep.getDescription()));
        } else {
            if (projectStep.isRequired())
                mCardDescription.setText(projectStep.getDescription());
            else
                mCardDescription.setText(itemView.getResources().getString(R.string.text_optional, projectStep.getDescription()));
        }
    }
}
