/*
 * Contract the base task holder casts item data to: the task, its title and its type.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;

interface TaskItemViewModelProtocol {

    TaskItem getTaskItem();

    String getTaskTitle();

    FokoTypes.TaskType getTaskType();
}
