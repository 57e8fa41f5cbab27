/*
 * Shows one survey choice of a project step: an editable description, a colored box and a remove
 * button. Binding caches the project, step, choice and their indices, loads the description, and
 * lets edits flow back into the choice through a text watcher. Editing needs a project with no
 * completed tasks, and removal also needs more than two choices. Removal only posts a
 * ProjectStepChoiceDeletedEvent with the indices for another component to act on.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectStepChoiceDeletedEvent;
import co.eldador.app.ui.datamodels.ProjectStepChoiceDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

@SuppressWarnings({"UnusedParameters", "unused"})
public class ProjectCreateItemStepSurveyChoiceViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_create_item_step_survey_choice_box) View mBox;
    @BindView(R.id.project_create_item_step_survey_choice_description) EditText mChoiceDescription;
    @BindView(R.id.project_create_item_step_survey_choice_remove) ImageButton mRemoveButton;

    private Project mProject;
    private co.eldador.app.fokoud.models.Project.ProjectStep mProjectStep;
    private int mProjectStepIndex;
    private co.eldador.app.fokoud.models.Project.ProjectStepChoice mProjectStepChoice;
    private int mProjectStepChoiceIndex;

    public ProjectCreateItemStepSurveyChoiceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        ProjectStepChoiceDataModel projectStepChoiceDataModel = (ProjectStepChoiceDataModel) data;
        this.mProject = projectStepChoiceDataModel.getProject();
        this.mProjectStep = projectStepChoiceDataModel.getProjectStep();
        this.mProjectStepIndex = projectStepChoiceDataModel.getIndex();
        this.mProjectStepChoice = projectStepChoiceDataModel.getProjectStepChoice();
        this.mProjectStepChoiceIndex = projectStepChoiceDataModel.getProjectStepChoiceIndex();

        // The watcher is detached while the stored description is loaded, so setText does not
        // trigger afterTextChanged; it is reattached for user edits.
        mChoiceDescription.removeTextChangedListener(mTextListener);
        mChoiceDescription.setText(mProjectStepChoice.getDescription());
        mChoiceDescription.addTextChangedListener(mTextListener);
        mChoiceDescription.setEnabled(canEdit());

        // The choice at index 9 gets the rounded-bottom drawable on the root view; every other
        // index gets a flat primary color.
        if (mProjectStepChoiceIndex == 9) {
            itemView.getRootView().setBackground(ContextCompat
                    .getDrawable(itemView.getContext(), R.drawable
                            .round_corners_bottom));
        } else {
            itemView.getRootView()
                    .setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color
                            .primary));
        }

        mRemoveButton.setVisibility(canRemove() ? View.VISIBLE : View.GONE);

        // The box background must be a GradientDrawable or this cast throws. The stroke takes the
        // choice's color string, which Color.parseColor must accept, for example "#FF0000".
        GradientDrawable boxBg = (GradientDrawable) mBox.getBackground();
        boxBg.setStroke(itemView.getResources().getDimensionPixelSize(R.dimen.survey_box_stroke),
                Color.parseColor(mProjectStepChoice.getColor()));
        boxBg.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
    }

    // Shared across rebinds, so afterTextChanged writes to whichever choice was bound most
    // recently.
    TextWatcher mTextListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mProjectStepChoice.setDescription(s.toString());
        }
    };

    private boolean canEdit() {
        //@formatter:off
        return mProject.getStatusDetails().getTotalCompletedTasks() == 0;
        //@formatter:on
    }

    // Example: with no completed tasks and three choices the button shows; with two choices it is
    // hidden, so the remove button is not offered for a step with two choices.
    private boolean canRemove() {
        //@formatter:off
        return mProject.getStatusDetails().getTotalCompletedTasks() == 0 && this.mProjectStep.getChoices().size() > 2;
        //@formatter:on
    }

    // Posts the step with both its index and this choice's index; the choice list itself is not
    // changed here.
    @OnClick(R.id.project_create_item_step_survey_choice_remove)
    public void onRemoveClick() {
        //@formatter:off
        EventBus.getDefault().post(new ProjectStepChoiceDeletedEvent(this.mProjectStep, this.mProjectStepIndex, this.mProjectStepChoiceIndex));
        //@formatter:on


    }
}
