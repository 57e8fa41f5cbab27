/*
 * Wraps a TaskItem for a task row, passing its name as the title; the task type is set only by the
 * two-argument constructor and is otherwise null.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;

public class TaskItemViewModel implements TaskItemViewModelProtocol {

    private final TaskItem mTaskItem;
    private FokoTypes.TaskType mTaskType;

    public TaskItemViewModel(TaskItem taskItem){
        mTaskItem = taskItem;
    }

    public TaskItemViewModel(TaskItem taskItem, FokoTypes.TaskType taskType) {
        mTaskItem = taskItem;
        mTaskType = taskType;
    }

    @Override
    public TaskItem getTaskItem() {
        return mTaskItem;
    }

    @Override
    public String getTaskTitle() {
        // Reads the wrapped item directly, so a null TaskItem fails here rather than in the
        // constructor.
        return mTaskItem.getName();
    }

    @Override
    public FokoTypes.TaskType getTaskType() {
        return mTaskType;
    }
}
