/*
 * Pairs a Project.ProjectStep from the models package with an int step index; both are final, set
 * once in the constructor and returned unchanged, with no check that they agree.
 */
package co.eldador.app.events.ui;

import co.eldador.app.fokoud.models.Project;

public class ProjectStepOptionViewCloseEvent {
    private final Project.ProjectStep mProjectStep;
    private final int mProjectStepIndex;

    public ProjectStepOptionViewCloseEvent(Project.ProjectStep projectStep, int projectStepIndex) {
        mProjectStep = projectStep;
        mProjectStepIndex = projectStepIndex;
    }

    public Project.ProjectStep getProjectStep() {
        return mProjectStep;
    }

    public int getProjectStepIndex() {
        return mProjectStepIndex;
    }
}
