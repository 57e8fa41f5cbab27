/*
 * Survey choice row for the completed-assignees screen that also records the active view and
 * whether the choice is in the Notes filter; a null choice stands for the skipped-answers row.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.fokoud.models.Project.ProjectStep;
import co.eldador.app.fokoud.models.Project.ProjectStepChoice;

public class DashboardProjectStepChoiceDataModel<ItemType> extends ProjectStepChoiceDataModel<ItemType> {
    private final ToggleCompletedAssigneesViewEvent.View mTabView;
    private final boolean mIsSelected;

    public DashboardProjectStepChoiceDataModel(Project project, ProjectStep projectStep,
                                               ProjectStepChoice choice,
                                               ToggleCompletedAssigneesViewEvent.View selectedView,
                                               boolean isSelected,
                                               ItemType type) {
        // Both values are fixed here, so a changed view or filter needs new rows built by
        // generateItems.
        super(project, projectStep, -1, choice, -1, type);
        mTabView = selectedView;
        mIsSelected = isSelected;
    }

    public ToggleCompletedAssigneesViewEvent.View getTabView() {
        return mTabView;
    }

    public boolean isSelected() {
        return mIsSelected;
    }
}
