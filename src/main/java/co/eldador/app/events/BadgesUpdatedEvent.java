package co.eldador.app.events;

/**
 * An event which notifies the tabs fragment that its tab badges have been updated.
 */
public class BadgesUpdatedEvent {
    /**
     * The event carries no data, so its type alone is the signal.
     */
    public BadgesUpdatedEvent() {}
}
