/*
 * Step event for a click on an image's location, forwarding task, result step and step to the
 * base.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepImageLocationClickedEvent extends StepEvent {
    public StepImageLocationClickedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }
}
