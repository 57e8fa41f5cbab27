/*
 * Failure event passing the throwable from saving a task draft to the exception-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.tasks.GenericTask;

public class TaskDraftSaveFailedEvent extends GenericTask.ExceptionEvent {
    public TaskDraftSaveFailedEvent(Throwable e) {
        super(e);
    }
}
