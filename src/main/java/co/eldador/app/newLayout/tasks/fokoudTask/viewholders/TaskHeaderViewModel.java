/*
 * Immutable holder for the task type one header row displays; TaskHeaderViewHolder switches on it
 * to pick title, icon and tint.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import co.eldador.app.FokoTypes;

public class TaskHeaderViewModel implements TaskHeaderViewModelProtocol {

    private final FokoTypes.TaskType mTaskType;

    public TaskHeaderViewModel(FokoTypes.TaskType taskType) {
        mTaskType = taskType;
    }

    @Override
    public FokoTypes.TaskType getTaskType() {
        return mTaskType;
    }
}
