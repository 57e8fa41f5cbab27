/*
 * List-row model for one choice within a project step, together with the position of that choice.
 * It builds on the step model's step-and-index constructor, which does not set the inherited
 * project. It therefore keeps its own project and overrides getProject to return it.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Project;

public class ProjectStepChoiceDataModel<ItemType> extends ProjectStepDataModel<ItemType>{

    /**
     * Fully qualified because the imported Project is the DAO type, not the model type that owns
     * steps and choices.
     */
    private final co.eldador.app.fokoud.models.Project.ProjectStepChoice mProjectStepChoice;
    private final int mProjectStepChoiceIndex;
    private final Project mProject;

    public ProjectStepChoiceDataModel(Project project, co.eldador.app.fokoud.models.Project.ProjectStep projectStep, int index, co.eldador.app.fokoud.models.Project.ProjectStepChoice projectStepChoice, int projectStepChoiceIndex, ItemType type){
        super(projectStep, index, type);
        mProject = project;
        mProjectStepChoice = projectStepChoice;
        mProjectStepChoiceIndex = projectStepChoiceIndex;
    }

    public co.eldador.app.fokoud.models.Project.ProjectStepChoice getProjectStepChoice() {
        return mProjectStepChoice;
    }

    public int getProjectStepChoiceIndex() {
        return mProjectStepChoiceIndex;
    }

    /**
     * Needed because the superclass constructor used here leaves the inherited project null.
     */
    @Override
    public Project getProject() {
        return mProject;
    }

}
