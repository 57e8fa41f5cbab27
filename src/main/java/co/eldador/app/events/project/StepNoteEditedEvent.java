/*
 * Step event for an edited note, forwarding task, result step and step to the base.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepNoteEditedEvent extends StepEvent {
    public StepNoteEditedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }
}
