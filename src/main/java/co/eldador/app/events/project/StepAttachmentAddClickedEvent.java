/*
 * Step event for a click to add an attachment; all three values go unchanged to the base.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepAttachmentAddClickedEvent extends StepEvent {

    public StepAttachmentAddClickedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }


}
