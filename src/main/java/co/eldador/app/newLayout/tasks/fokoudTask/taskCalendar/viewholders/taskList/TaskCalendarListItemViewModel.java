/*
 * Wraps one TaskItem together with the calendar section header type it is listed under, and
 * derives row display values from the item on each call. The raw status string is mapped to a
 * TaskStatus, dates are passed through, and review, completion and assignee counts come from the
 * item's status details. Progress is the completed count as a rounded percentage of assignees. No
 * values are cached, so results follow the TaskItem's state at call time.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import co.eldador.app.FokoTypes.TaskCalendarListHeaderType;
import co.eldador.app.FokoTypes.TaskStatus;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class TaskCalendarListItemViewModel implements TaskCalendarListItemViewModelProtocol
{
    private final TaskItem mTaskItem;
    /**
     * Stored only to be returned by getTaskCalendarListHeaderType.
     */
    private final TaskCalendarListHeaderType mTaskCalendarListType;

    public TaskCalendarListItemViewModel(TaskItem taskItem, TaskCalendarListHeaderType taskCalendarListHeaderType)
    {
        this.mTaskItem = taskItem;
        this.mTaskCalendarListType = taskCalendarListHeaderType;
    }

    @Override
    public TaskItem getTaskItem() {
        return mTaskItem;
    }

    @Override
    public String getTaskTitle() {
        return mTaskItem.getName();
    }

    @Override
    public boolean isMultiComplete() {
        return getTaskItem().getIsMultiComplete();
    }

    @Override
    public TaskStatus getTaskStatus()
    {
        // A null status falls through to the null return below.
        String status = getTaskItem().getStatus();
        if(status!=null) {
            // ACTIVE and NOT_STARTED both collapse to NOT_STARTED.
            if (status.equals(TaskStatus.ACTIVE.toString()) ||
                    status.equals(TaskStatus.NOT_STARTED.toString()))
                return TaskStatus.NOT_STARTED;
            else if (status.equals(TaskStatus.IN_PROGRESS.toString())) {
                return TaskStatus.IN_PROGRESS;

            } else if (status.equals(TaskStatus.IN_REVIEW.toString())) {
                return TaskStatus.IN_REVIEW;

            } else if (status.equals(TaskStatus.NEEDS_CHANGES.toString())) {
                return TaskStatus.NEEDS_CHANGES;

            } else if (status.equals(TaskStatus.COMPLETED.toString())) {
                return TaskStatus.COMPLETED;

            }
        }

        // Reached for null or any unrecognised status string, so callers must handle a null
        // status.
        return null;
    }

    @Override
    public Date getTaskStartDate()
    {
        return getTaskItem().getStartAt();
    }

    @Override
    public Date getTaskDueDate()
    {
        return getTaskItem().getDueAt();
    }

    @Override
    public Date getTaskEndDate()
    {
        return getTaskItem().getEndAt();
    }

    @Override
    public int getTaskNeedsToReviewCount() {
        // Negative counts are clamped to 0, so a value of -1 shows as 0.
        return  Math.max(getTaskItem().getStatusDetails().getTotalInReviewTasks(), 0);
    }

    @Override
    public boolean isFutureTask() {
        // A task counts as future by its start date, not its due date.
        return DateUtils.isFuture(getTaskItem().getStartAt());
    }

    @Override
    public int getCompletedTaskCount() {
      // Unlike the review count, this value is not clamped.
      return getTaskItem().getStatusDetails().getTotalCompletedTasks();
    }

    @Override
    public int getTotalTaskAssignees() {
        return getTaskItem().getStatusDetails().getTotalAssignees();
    }

    @Override
    public int getTaskProgress() {
        int completedTasks = getCompletedTaskCount();
        int totalTasks = getTotalTaskAssignees();

        // The float cast makes the division fractional before rounding: 1 of 3 gives 33.33, which
        // rounds to 33, and 2 of 3 gives 66.67, which rounds to 67. Zero assignees returns 0
        // without dividing.
        return  totalTasks > 0 ? Math.round((float) completedTasks*100/totalTasks) : 0;
    }

    @Override
    public TaskCalendarListHeaderType getTaskCalendarListHeaderType() {
        return mTaskCalendarListType;
    }
}
