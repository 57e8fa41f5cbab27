/*
 * Event with no data, posted after a task submit succeeds.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event;

public class SubmitTaskSuccessEvent {

    public SubmitTaskSuccessEvent() {
    }
}
