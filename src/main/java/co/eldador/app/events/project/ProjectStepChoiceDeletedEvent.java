/*
 * Event for a removed step choice, carrying the step, the step's index and the choice's index, all
 * final and set once.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;

public class ProjectStepChoiceDeletedEvent {

    private final Project.ProjectStep mProjectStep;
    private final int mProjectStepIndex;
    private final int mProjectStepChoiceIndex;

    /**
     * Arguments are stored in the order step, step index, choice index; swapping the two ints
     * still compiles, so callers must keep this order.
     */
    public ProjectStepChoiceDeletedEvent(Project.ProjectStep step, int stepIndex, int choiceIndex) {
        mProjectStep = step;
        mProjectStepIndex = stepIndex;
        mProjectStepChoiceIndex = choiceIndex;
    }

    public int getProjectStepChoiceIndex() {
        return mProjectStepChoiceIndex;
    }

    public Project.ProjectStep getProjectStep(){
        return mProjectStep;
    }

    public int getProjectStepIndex(){
        return mProjectStepIndex;
    }
}
