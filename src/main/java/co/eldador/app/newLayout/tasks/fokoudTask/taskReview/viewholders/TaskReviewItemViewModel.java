/*
 * Adapts a TaskItem to the review row's protocol. Dates and counts are read straight from the item
 * and its status details, and the progress percentage is derived from those counts.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewModel;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class TaskReviewItemViewModel extends TaskItemViewModel implements TaskReviewItemViewModelProtocol {

    public TaskReviewItemViewModel(TaskItem taskItem, FokoTypes.TaskType taskType) {
        super(taskItem, taskType);
    }

    public boolean isMultiComplete() {
        return getTaskItem().getIsMultiComplete();
    }

    public int getTaskNeedsToReviewCount() {
        // Negative totals become 0 (for example, -2 reads as 0), so the holder hides the label.
        return Math.max(getTaskItem().getStatusDetails().getTotalInReviewTasks(), 0);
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

    public boolean isFutureTask() {
        return DateUtils.isFuture(getTaskItem().getStartAt());
    }

    public int getCompletedTaskCount() {
        return getTaskItem().getStatusDetails().getTotalCompletedTasks();
    }

    public int getTotalTaskAssignments() {
        return getTaskItem().getStatusDetails().getTotalAssignments();
    }

    public int getTaskProgress() {

        // Uses float division and then rounds: 7 completed of 9 gives 700/9 ≈ 77.8, rounded to 78.
        // With no assignments it yields 0 instead of dividing by zero.
        return (getTotalTaskAssignments() > 0) ?
                Math.round(getCompletedTaskCount() * 100f / getTotalTaskAssignments()) : 0;
    }
}
