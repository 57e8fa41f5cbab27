/*
 * Binds a project step's multi-survey flag to a switch. Binding sets the switch from the step, and
 * flipping the switch writes the step's subtype back. Checked means a fresh subtype of type
 * "multi". Unchecked sets the subtype to null, which also drops any other subtype the step held.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.ProjectStepSubType;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ProjectCreateItemStepMultiSurveyToggleViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_create_item_step_multi_survey_switch) Switch mMultiSurveySwitch;
    private Project.ProjectStep mProjectStep;

    public ProjectCreateItemStepMultiSurveyToggleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        ProjectStepDataModel projectStepDataModel = (ProjectStepDataModel) data;
        this.mProjectStep = projectStepDataModel.getProjectStep();

        // Runs after mProjectStep is assigned because a change in checked state fires
        // onToggleMultiSelect, which writes to that step.
        mMultiSurveySwitch.setChecked(mProjectStep.isMultiSurveyStep());
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.project_create_item_step_multi_survey_switch)
    public void onToggleMultiSelect() {
        ProjectStepSubType subType = null;
        if (mMultiSurveySwitch.isChecked()) {
            subType = new ProjectStepSubType();
            subType.setType("multi");
        }
        this.mProjectStep.setSubType(subType);
    }
}
