/*
 * Renders the add-attachment panel under a result step and reports taps on it through the default
 * EventBus. Binding caches the task, result step and project step. It sets the background from the
 * skip state and the label from whether the step is required; the cyan text and attachment icon
 * are the same for every row. onPanelClick reads the cached fields, so it needs a prior bind.
 * Unless the step is approved, it posts a StepAttachmentAddClickedEvent for a subscriber to
 * handle.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.events.project.StepAttachmentAddClickedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class ProjectItemStepAttachmentPanelViewHolder extends RecyclerViewViewHolder{
    @BindView(R.id.project_item_card_type_layout)
    LinearLayout mLayout;
    @BindView(R.id.project_item_card_type_image)
    ImageView mCardTypeImage;
    @BindView(R.id.project_item_card_type_text)
    TextView mCardTypeText;

    /**
     * Filled by updateViewWithData and passed unchanged into the posted event.
     */
    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;

    public ProjectItemStepAttachmentPanelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        ProjectResultStepDataModel item = (ProjectResultStepDataModel)recyclerViewItem;
        mTask = item.getTask();
        mResultStep = item.getResultStep();
        mStep = item.getProjectStep();

        // Skipped rows take the rounded-bottom drawable and other rows a flat primary color.
        // Because each branch replaces the background outright, a recycled row never keeps the
        // previous row's look.
        if(mResultStep.isSkipped()) {
            mLayout.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.round_corners_bottom));
        } else {
            mLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
        }

        if(mStep.isRequired())
            mCardTypeText.setText(itemView.getResources().getString(R.string.task_add_attachment));
        else
            mCardTypeText.setText(itemView.getResources().getString(R.string.task_add_attachment_optional));
        mCardTypeText.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.cyan));
        mCardTypeImage.setImageResource(R.drawable.ic_media_attachment_large);
    }

    @OnClick({R.id.project_item_card_type_layout, R.id.project_item_card_type_image, R.id.project_item_card_type_text})
    public void onPanelClick() {
        // Approved steps accept no new attachments, so nothing is posted.
        if (mResultStep.isApproved())
            return;
        EventBus.getDefault().post(new StepAttachmentAddClickedEvent(mTask, mResultStep, mStep));
    }
}
