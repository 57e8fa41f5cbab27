/*
 * Failure event passing the throwable from task submission to the exception-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.tasks.GenericTask;

public class TaskSubmitFailedEvent extends GenericTask.ExceptionEvent {
    public TaskSubmitFailedEvent(final Throwable e) {
        super(e);
    }
}
