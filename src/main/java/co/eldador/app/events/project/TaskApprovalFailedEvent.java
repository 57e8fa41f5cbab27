/*
 * Failure event passing the throwable from task approval to the exception-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.tasks.GenericTask;

public class TaskApprovalFailedEvent extends GenericTask.ExceptionEvent {
    public TaskApprovalFailedEvent(Throwable e) {
        super(e);
    }
}
