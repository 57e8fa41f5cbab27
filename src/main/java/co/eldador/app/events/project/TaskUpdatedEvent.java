/*
 * Task event for an updated task, carrying its project and the task itself.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class TaskUpdatedEvent extends TaskEvent {

    public TaskUpdatedEvent(Project project, Task task){
        super(project, task);
    }
}
