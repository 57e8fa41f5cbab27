/*
 * Error event for a failed task submit, wrapping its Throwable.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event;

import co.eldador.app.tasks.GenericTask;

public class SubmitTaskErrorEvent extends GenericTask.ExceptionEvent {

    public SubmitTaskErrorEvent(Throwable t) {
        super(t);
    }
}
