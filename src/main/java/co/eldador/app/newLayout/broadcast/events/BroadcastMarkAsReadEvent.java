/*
 * A data-free event whose type alone is the signal.
 */
package co.eldador.app.newLayout.broadcast.events;

public class BroadcastMarkAsReadEvent {

    public BroadcastMarkAsReadEvent() {
        //  Empty Constructor
    }
}
