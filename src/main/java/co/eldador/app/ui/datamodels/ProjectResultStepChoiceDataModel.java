/*
 * Wraps a result step that carries a chosen project-step option for a list row. It keeps the task,
 * result step and project step of its parent, adds the choice, and reads the project through the
 * task.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class ProjectResultStepChoiceDataModel<ItemType> extends ProjectResultStepDataModel<ItemType> {

    /**
     * Set once in the constructor and never reassigned here.
     */
    Project.ProjectStepChoice mProjectStepChoice;

    public ProjectResultStepChoiceDataModel(Task task, Task.ResultStep resultStep, Project.ProjectStep projectStep, Project.ProjectStepChoice projectStepChoice, ItemType type) {
        super(task, resultStep, projectStep, type);

        mProjectStepChoice = projectStepChoice;
    }

    /**
     * Reads the project through the task stored as the row's data, so it always matches that task.
     */
    public Project getProject() {
        return getTask().getProject();
    }

    public Project.ProjectStepChoice getProjectStepChoice() {
        return mProjectStepChoice;
    }

}
