/*
 * Wraps one task item, fixed at construction, as the payload of a click event.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.event;

import co.eldador.app.fokoud.models.TaskItem;

public class TaskItemClickEvent {

    private final TaskItem mTaskItem;

    public TaskItemClickEvent(TaskItem taskItem) {
        mTaskItem = taskItem;
    }

    public TaskItem getTaskItem() {
        return mTaskItem;
    }
}
