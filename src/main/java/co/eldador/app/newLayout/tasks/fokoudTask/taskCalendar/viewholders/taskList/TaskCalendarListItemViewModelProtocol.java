/*
 * Lists what a task calendar list row model exposes: the underlying TaskItem, the title, the
 * status, dates, review and completion counts, a progress value, and the section header type it
 * belongs to.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import co.eldador.app.FokoTypes.TaskCalendarListHeaderType;
import co.eldador.app.FokoTypes.TaskStatus;
import co.eldador.app.fokoud.models.TaskItem;

import java.util.Date;

interface TaskCalendarListItemViewModelProtocol
{
    TaskItem getTaskItem();

    String getTaskTitle();

    boolean isMultiComplete();

    TaskStatus getTaskStatus();

    Date getTaskStartDate();

    Date getTaskDueDate();

    Date getTaskEndDate();

    int getTaskNeedsToReviewCount();

    boolean isFutureTask();

    int getCompletedTaskCount();

    int getTotalTaskAssignees();

    /**
     * In TaskCalendarListItemViewModel this is a rounded whole percentage, which is 0 when there
     * are no assignees.
     */
    int getTaskProgress();

    TaskCalendarListHeaderType getTaskCalendarListHeaderType();
}
