/*
 * Empty event posted by ProfileEditFragment after the network profile update succeeds.
 */
package co.eldador.app.newLayout.profile.event;

public class ProfileSavedEvent {
    public ProfileSavedEvent() {
    }
}
