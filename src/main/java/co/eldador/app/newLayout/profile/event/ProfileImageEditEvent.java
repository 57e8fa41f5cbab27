/*
 * Data-free event; on receipt ProfileEditFragment offers a camera-or-gallery picker dialog.
 */
package co.eldador.app.newLayout.profile.event;

public class ProfileImageEditEvent {
    public ProfileImageEditEvent() {
    }
}
