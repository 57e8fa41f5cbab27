/*
 * Task event for a submitted task, carrying both its project and the task.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class TaskSubmittedEvent extends TaskEvent {
    public TaskSubmittedEvent(Project project, Task task) {
        super(project, task);
    }
}
