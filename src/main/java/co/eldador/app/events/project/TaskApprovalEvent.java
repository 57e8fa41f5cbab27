/*
 * Task event for approval; the project handed to the base is always null.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Task;

public class TaskApprovalEvent extends TaskEvent {
    public TaskApprovalEvent(final Task task) {
        super(null, task);
    }
}
