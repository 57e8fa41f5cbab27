/*
 * Shows the add-photo panel under an image step, and turns taps and long presses on it into
 * StepImageAddClickedEvent posts on the default EventBus. updateViewWithData caches the task,
 * result step and project step from a ProjectResultStepDataModel. Both click handlers read those
 * cached fields, so they depend on a bind having run first. When the result step is approved,
 * neither handler posts anything.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.events.project.StepImageAddClickedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class ProjectItemStepImagePanelViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_item_card_type_layout)
    LinearLayout mLayout;

    @BindView(R.id.project_item_card_type_image)
    ImageView mCardTypeImage;

    @BindView(R.id.project_item_card_type_text)
    TextView mCardTypeText;

    Project.ProjectStep mStep;
    Task mTask;
    Task.ResultStep mResultStep;

    public ProjectItemStepImagePanelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem theDataModel) {
        ProjectResultStepDataModel dm = (ProjectResultStepDataModel)theDataModel;
        mTask = dm.getTask();
        mResultStep = dm.getResultStep();
        mStep = dm.getProjectStep();

        // The bottom-rounded background is set again on every bind, so a recycled row always ends
        // up with it.
        mLayout.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.round_corners_bottom));

        // Required steps get the plain add-photo label, and optional steps get the optional
        // variant.
        if (mStep.isRequired()) {
            mCardTypeText.setText(itemView.getResources().getString(R.string.task_add_photo));
        }
        else {
            mCardTypeText.setText(itemView.getResources().getString(R.string.task_add_photo_optional));
        }
        mCardTypeImage.setImageResource(R.drawable.ic_action_add_photo);
    }

    @OnLongClick({R.id.project_item_card_type_layout,
            R.id.project_item_card_type_image,
            R.id.project_item_card_type_text})
    public boolean onLongClick(View view) {
        // Approved result steps accept no new image. This path posts the same event as a tap.
        if (!mResultStep.isApproved()) {
            // Send an event to Add a step image
            StepImageAddClickedEvent ev = new StepImageAddClickedEvent(mTask, mResultStep, mStep);
            // Only the long-press path sets the test upload failure flag, and it sets it to false.
            // The tap path leaves the flag at whatever value the event starts with.
            ev.setTestUploadFail(false);
            EventBus.getDefault().post(ev);
        }
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }

    @OnClick({R.id.project_item_card_type_layout,
            R.id.project_item_card_type_image,
            R.id.project_item_card_type_text})
    public void onImagePanelClick() {
        // This is the same approval check as the long press. The event carries the cached task,
        // result step and project step, so a subscriber knows which step the image is for.
        if (!mResultStep.isApproved()) {
            // Send an event to Add a step image
            StepImageAddClickedEvent ev = new StepImageAddClickedEvent(mTask, mResultStep, mStep);
            EventBus.getDefault().post(ev);
        }
    }
}
