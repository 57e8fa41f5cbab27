/*
 * Step event for a toggled action, passing task, result step and step straight to the base.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepActionToggledEvent extends StepEvent {
    public StepActionToggledEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }
}
