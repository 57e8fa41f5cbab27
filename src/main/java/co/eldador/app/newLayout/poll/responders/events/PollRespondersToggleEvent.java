/*
 * Empty event with no fields, so receivers can tell it only by type.
 */
package co.eldador.app.newLayout.poll.responders.events;

public class PollRespondersToggleEvent {
    public PollRespondersToggleEvent() {
        super();
    }
}
