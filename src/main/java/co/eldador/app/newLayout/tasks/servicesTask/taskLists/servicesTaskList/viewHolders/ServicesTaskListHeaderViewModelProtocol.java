/*
 * Package-private contract the header holder reads to get the section's task type.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import co.eldador.app.FokoTypes;

interface ServicesTaskListHeaderViewModelProtocol {
    FokoTypes.TaskType getTaskType();
}
