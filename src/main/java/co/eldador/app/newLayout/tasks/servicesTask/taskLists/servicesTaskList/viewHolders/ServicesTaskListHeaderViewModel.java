/*
 * Holds the task type a header row shows, fixed at construction and read by the header holder to
 * pick its title, icon and tint.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import co.eldador.app.FokoTypes;

public class ServicesTaskListHeaderViewModel implements ServicesTaskListHeaderViewModelProtocol {
    private final FokoTypes.TaskType mTaskType;

    public ServicesTaskListHeaderViewModel(FokoTypes.TaskType taskType) {
        mTaskType = taskType;
    }

    @Override
    public FokoTypes.TaskType getTaskType() {
        return mTaskType;
    }
}
