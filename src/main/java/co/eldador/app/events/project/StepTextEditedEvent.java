/*
 * Step event for edited text, forwarding task, result step and step to the base unchanged.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepTextEditedEvent extends StepEvent {
    public StepTextEditedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }
}
