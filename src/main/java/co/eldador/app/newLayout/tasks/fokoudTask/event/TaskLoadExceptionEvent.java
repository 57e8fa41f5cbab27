/*
 * Wraps the Throwable from a failed task load in the generic exception event type.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.event;

import co.eldador.app.tasks.GenericTask;

public class TaskLoadExceptionEvent extends GenericTask.ExceptionEvent {

    public TaskLoadExceptionEvent(Throwable t) {
        super(t);
    }

}
