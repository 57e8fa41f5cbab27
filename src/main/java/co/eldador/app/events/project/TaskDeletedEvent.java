/*
 * Task event for a deleted task, carrying both the project and the task.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class TaskDeletedEvent extends TaskEvent {
    public TaskDeletedEvent(Project project, Task task) {
        super(project, task);
    }
}
