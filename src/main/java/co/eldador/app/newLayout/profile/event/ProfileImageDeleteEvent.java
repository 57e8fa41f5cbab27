/*
 * Data-free event; ProfileEditFragment reacts by deleting the current user's avatar.
 */
package co.eldador.app.newLayout.profile.event;

public class ProfileImageDeleteEvent {

    public ProfileImageDeleteEvent() {

    }
}
