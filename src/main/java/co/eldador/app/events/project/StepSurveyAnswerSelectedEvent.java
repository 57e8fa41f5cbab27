/*
 * Step event for a chosen survey answer; besides the base's task, result step and step, it carries
 * the selected step choice, fixed at construction.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepSurveyAnswerSelectedEvent extends StepEvent {

    Project.ProjectStepChoice mProjectStepChoice;

    public StepSurveyAnswerSelectedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step, Project.ProjectStepChoice projectStepChoice) {
        super(task, resultStep, step);
        mProjectStepChoice = projectStepChoice;
    }

    public Project.ProjectStepChoice getProjectStepChoice() {
        return mProjectStepChoice;
    }
}
