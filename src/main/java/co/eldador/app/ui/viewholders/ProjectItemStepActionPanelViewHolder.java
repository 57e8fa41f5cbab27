/*
 * Renders the bottom action panel of a result step row and toggles that step's completion when
 * tapped. updateViewWithData caches the task, result step and project step from the bound item. It
 * then styles the panel either as complete, when the step is not skipped, or as a mark-as-complete
 * prompt. A tap on any of the three panel views calls onPanelClick, which reads those cached
 * fields, so a bind must come first. Approved steps ignore the tap; for other steps a toggle
 * command goes to the Invoker.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.project.StepActionToggleCommand;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class ProjectItemStepActionPanelViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_item_card_type_layout)
    LinearLayout mLayout;
    @BindView(R.id.project_item_card_type_image)
    ImageView mCardTypeImage;
    @BindView(R.id.project_item_card_type_text)
    TextView mCardTypeText;

    /**
     * Set on each bind and read by onPanelClick; all three are null until the first bind.
     */
    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;


    public ProjectItemStepActionPanelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        ProjectResultStepDataModel item = (ProjectResultStepDataModel)recyclerViewItem;
        mTask = item.getTask();
        mResultStep = item.getResultStep();
        mStep = item.getProjectStep();

        // A step that is not skipped counts as done and gets an accent background with primary
        // text. A skipped step gets the rounded-bottom drawable and accent text, so the two colors
        // swap roles between the states.
        if (!mResultStep.isSkipped()) {
            mLayout.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.accent));
            mCardTypeText.setText(itemView.getResources().getString(R.string.complete));
            mCardTypeText.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
            mCardTypeImage.setImageResource(R.drawable.ic_action_task_checked);
        } else {
            mLayout.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.round_corners_bottom));
            // Only the label differs for optional steps; the skipped branch always shows the
            // unchecked icon.
            if (mStep.isRequired())
                mCardTypeText.setText(itemView.getResources().getString(R.string.task_mark_as_complete));
            else
                mCardTypeText.setText(itemView.getResources().getString(R.string.task_mark_as_complete_optional));
            mCardTypeText.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.accent));
            mCardTypeImage.setImageResource(R.drawable.ic_action_task);
        }
    }

    @OnClick({R.id.project_item_card_type_layout, R.id.project_item_card_type_image, R.id.project_item_card_type_text})
    public void onPanelClick() {
        // Approved steps are locked: no command is issued, so the tap has no effect.
        if (mResultStep.isApproved())
            return;
        Invoker.storeAndExecute(new StepActionToggleCommand(mTask, mResultStep, mStep));
    }
}
