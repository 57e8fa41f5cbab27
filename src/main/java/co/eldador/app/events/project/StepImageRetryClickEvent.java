/*
 * Step event for a click to retry an image, forwarding all three values to the base.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepImageRetryClickEvent extends StepEvent {

    public StepImageRetryClickEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }

}
