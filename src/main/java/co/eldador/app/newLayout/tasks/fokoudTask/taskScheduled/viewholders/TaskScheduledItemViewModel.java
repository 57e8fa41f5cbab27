/*
 * Adapts a TaskItem for the scheduled row: each protocol method reads one field of the wrapped
 * task, and isFutureTask checks the start date against now through DateUtils.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.viewholders;

import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewModel;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class TaskScheduledItemViewModel extends TaskItemViewModel implements TaskScheduledItemViewModelProtocol {

    /**
     * Uses the single-argument base constructor, so getTaskType returns null for these models.
     */
    public TaskScheduledItemViewModel(TaskItem taskItem) {
        super(taskItem);
    }

    @Override
    public boolean isMultiComplete() {
        return getTaskItem().getIsMultiComplete();
    }

    @Override
    public Date getTaskStartDate() {
        return getTaskItem().getStartAt();
    }

    @Override
    public Date getTaskDueDate() {
        return getTaskItem().getDueAt();
    }

    @Override
    public Date getTaskEndDate() {
        return getTaskItem().getEndAt();
    }

    /**
     * Based on the start date only; the due and end dates do not affect it.
     */
    @Override
    public boolean isFutureTask() {
        return DateUtils.isFuture(getTaskItem().getStartAt());
    }
}
