/*
 * Step event for a deleted image; task, result step and step go to the base unchanged.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepImageDeletedEvent extends StepEvent {

    public StepImageDeletedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }
}
