package co.eldador.app.events;

/**
 * An event to use when a user has clicked on the logout button.
 */
public class LogoutButtonClickedEvent {
    /**
     * The event carries no data, so its type alone is the signal.
     */
    public LogoutButtonClickedEvent() {}
}
