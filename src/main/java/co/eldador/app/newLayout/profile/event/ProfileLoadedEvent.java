/*
 * Empty event with no fields; only its type carries meaning.
 */
package co.eldador.app.newLayout.profile.event;

public class ProfileLoadedEvent {

    public ProfileLoadedEvent() {

    }
}
