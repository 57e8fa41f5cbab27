package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;

/**
 * Event carrying a project step and an integer index for it, both final and fixed at construction;
 * it holds no project or task.
 */
public class ProjectStepChoiceAddedEvent {


    private final Project.ProjectStep mPojectStep;
    private final int mProjectStepIndex;

    public ProjectStepChoiceAddedEvent(Project.ProjectStep projectStep, int index) {
        mPojectStep = projectStep;
        mProjectStepIndex = index;
    }

    public Project.ProjectStep getProjectStep(){
        return mPojectStep;
    }

    public int getProjectStepIndex(){
        return mProjectStepIndex;
    }


}
