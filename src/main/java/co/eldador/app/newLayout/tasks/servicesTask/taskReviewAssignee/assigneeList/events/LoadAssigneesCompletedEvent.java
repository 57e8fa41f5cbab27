/*
 * A field-less event whose type alone signals that loading assignees finished.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.events;

public class LoadAssigneesCompletedEvent {

    public LoadAssigneesCompletedEvent() {
    }
}
