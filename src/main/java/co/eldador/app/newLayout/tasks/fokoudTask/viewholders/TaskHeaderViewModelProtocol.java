/*
 * Contract the header holder casts item data to; only the task type is read.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import co.eldador.app.FokoTypes;

interface TaskHeaderViewModelProtocol {

    FokoTypes.TaskType getTaskType();
}
