package co.eldador.app.events;

/**
 * An event to use when we have synced a user's communities to the device.
 */
public class UserCommunitiesSyncedEvent {
    /**
     * The event carries no data, so its type alone is the signal.
     */
    public UserCommunitiesSyncedEvent() {}
}
