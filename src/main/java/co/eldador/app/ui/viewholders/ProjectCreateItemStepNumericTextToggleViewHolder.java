/*
 * Binds a project step's numeric-text flag to a switch. Binding copies the flag into the switch,
 * and flipping the switch rewrites the step's subtype. Checked sets a fresh subtype of type
 * "numeric". Unchecked sets the subtype to null, removing whatever subtype the step had.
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

public class ProjectCreateItemStepNumericTextToggleViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_create_item_step_numeric_text_switch) Switch mNumericTextSwitch;
    private Project.ProjectStep mProjectStep;

    public ProjectCreateItemStepNumericTextToggleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        ProjectStepDataModel projectStepDataModel = (ProjectStepDataModel) data;
        this.mProjectStep = projectStepDataModel.getProjectStep();

        // mProjectStep is set first, since a changed checked state fires onToggleNumericText,
        // which writes into that step.
        mNumericTextSwitch.setChecked(mProjectStep.isNumericTextStep());
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.project_create_item_step_numeric_text_switch)
    public void onToggleNumericText() {
        ProjectStepSubType subType = null;
        if (mNumericTextSwitch.isChecked()) {
            subType = new ProjectStepSubType();
            subType.setType("numeric");
        }
        this.mProjectStep.setSubType(subType);
    }
}
