/*
 * Error event for a failed assignment-result save, wrapping its Throwable.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event;

import co.eldador.app.tasks.GenericTask;

public class SaveTaskAssignmentResultErrorEvent extends GenericTask.ExceptionEvent {

    public SaveTaskAssignmentResultErrorEvent(Throwable t) {
        super(t);
    }
}
