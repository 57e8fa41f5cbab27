/*
 * Renders the header row of a project step in a RecyclerView list. updateViewWithData casts the
 * item to a ProjectStepDataModel, picks a small gray icon from the kind of step, and shows the
 * step description next to it. The icon and text views are filled in by the matching ViewBinding
 * class before any data is bound.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.ui.datamodels.ProjectItemDataSet;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ProjectItemStepHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_item_step_header_text)
    TextView mHeaderText;

    @BindView(R.id.project_item_step_header_icon)
    ImageView mHeaderIcon;

    ProjectItemDataSet.Types mHeaderType;
    ProjectStepDataModel mProjectStepDataModel;

    public ProjectItemStepHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem theDataModel) {
        // Pick the header icon based on the step type
        mProjectStepDataModel = (ProjectStepDataModel) theDataModel;
        // The cast throws ClassCastException if a row of another item type is bound to this
        // holder.
        Project.ProjectStep projectStep = mProjectStepDataModel.getProjectStep();
        // The checks run in order, so a step that answers true to more than one check gets the
        // first matching icon. A survey step is split further by whether it is a multi-survey
        // step.
        if(projectStep.isImageStep()) {
            mHeaderIcon.setImageResource(R.drawable.ic_media_camera_gray_small);
        } else if(projectStep.isSurveyStep()) {
            if(projectStep.isMultiSurveyStep()) {
                mHeaderIcon.setImageResource(R.drawable.ic_action_multi_poll_gray_small);
            } else {
                mHeaderIcon.setImageResource(R.drawable.ic_action_poll_gray_small);
            }
        } else if(projectStep.isActionStep()) {
            mHeaderIcon.setImageResource(R.drawable.ic_action_task_checked_gray_small);
        } else if(projectStep.isAttachmentStep()) {
            mHeaderIcon.setImageResource(R.drawable.ic_media_attachment_gray_small);
        } else if(projectStep.isTextStep()) {
            mHeaderIcon.setImageResource(R.drawable.ic_media_text_gray_small);
        } else {
            // A step that matches none of the five checks falls back to the unknown-type icon, so
            // every bind replaces the icon left over from a recycled row.
            mHeaderIcon.setImageResource(R.drawable.ic_action_unknown_type);
        }
        mHeaderText.setText(projectStep.getDescription());
    }

}
