package co.eldador.app.events;

/**
 * An event to use when we want to force logout.
 */
public class ForceLogoutEvent {
    /**
     * The event carries no data, so its type alone is the signal.
     */
    public ForceLogoutEvent() {}
}
