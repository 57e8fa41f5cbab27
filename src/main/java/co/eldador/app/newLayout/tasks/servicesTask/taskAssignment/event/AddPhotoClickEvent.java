/*
 * Event with no data, signalling an add-photo click.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event;

public class AddPhotoClickEvent {
    public AddPhotoClickEvent() {
    }
}
