/*
 * Lists the values the review row holder reads from its item data; TaskReviewItemViewModel
 * supplies them from a TaskItem.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview.viewholders;

import java.util.Date;

interface TaskReviewItemViewModelProtocol {

    boolean isMultiComplete();

    int getTaskNeedsToReviewCount();

    Date getTaskStartDate();

    Date getTaskDueDate();

    Date getTaskEndDate();

    boolean isFutureTask();

    int getCompletedTaskCount();

    int getTotalTaskAssignments();

    int getTaskProgress();
}
