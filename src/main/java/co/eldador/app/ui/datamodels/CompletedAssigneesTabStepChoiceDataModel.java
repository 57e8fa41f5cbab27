/*
 * Tab-bar row model that carries the project step and the view that was selected when
 * generateItems built it.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.fokoud.models.Project.ProjectStep;

public class CompletedAssigneesTabStepChoiceDataModel<ItemType> extends
        ProjectStepDataModel<ItemType> {
    private final ToggleCompletedAssigneesViewEvent.View mTabView;

    public CompletedAssigneesTabStepChoiceDataModel(ProjectStep projectStep,
                                                    ToggleCompletedAssigneesViewEvent.View selectedView,
                                                    ItemType itemType) {
        // Forwards the step, -1 and the item type to ProjectStepDataModel; the view is kept in its
        // own field.
        super(projectStep, -1, itemType);
        mTabView = selectedView;
    }

    public ToggleCompletedAssigneesViewEvent.View getTabView() {
        return mTabView;
    }
}
