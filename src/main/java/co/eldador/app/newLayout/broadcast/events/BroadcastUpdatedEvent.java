/*
 * Holds a single BroadcastMessage, fixed at construction, as the payload of a broadcast-updated
 * event; the getter returns the same reference.
 */
package co.eldador.app.newLayout.broadcast.events;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

public class BroadcastUpdatedEvent {
    private final BroadcastMessage mBroadcastMessage;

    public BroadcastUpdatedEvent(BroadcastMessage message) {
        mBroadcastMessage = message;
    }

    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }
}
