/*
 * Turns a click on the add button into a new survey choice on the bound project step. It then
 * posts a ProjectStepChoiceAddedEvent carrying the step and its index on the default EventBus.
 * Binding only caches the step and its index; no view state is set.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.events.project.ProjectStepChoiceAddedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"UnusedParameters", "unused"})
public class ProjectCreateItemStepSurveyChoiceAddViewHolder extends RecyclerViewViewHolder {
    private Project.ProjectStep mProjectStep;
    private int mProjectStepIndex;

    public ProjectCreateItemStepSurveyChoiceAddViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        ProjectStepDataModel projectStepDataModel = (ProjectStepDataModel) data;
        this.mProjectStep = projectStepDataModel.getProjectStep();
        this.mProjectStepIndex = projectStepDataModel.getIndex();
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.project_create_item_step_survey_choice_add)
    public void onAddClick() {

        List<Project.ProjectStepChoice> choices = this.mProjectStep.getChoices();
        // A null list is replaced with an empty one set on the step. The new choice then receives
        // choices.size(), the index it will occupy: for a list of three it gets 3, and the list
        // becomes four long.
        if (choices == null) {
            choices = new ArrayList<>();
            this.mProjectStep.setChoices(choices);
        }

        //@formatter:off
        choices.add(new Project.ProjectStepChoice(choices.size()));
        //@formatter:on
        EventBus.getDefault().post(new ProjectStepChoiceAddedEvent(this.mProjectStep, mProjectStepIndex));
    }
}
