/*
 * Error event that wraps a Throwable and hands it to the GenericTask.ExceptionEvent constructor.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.events;

import co.eldador.app.tasks.GenericTask;

public class TaskReviewSummaryStatsError extends GenericTask.ExceptionEvent {

    public TaskReviewSummaryStatsError(Throwable e) {
        super(e);
    }
}
