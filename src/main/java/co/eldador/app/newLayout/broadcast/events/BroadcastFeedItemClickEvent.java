/*
 * Carries the BroadcastMessage whose card was tapped; BroadcastAttachmentViewHolder posts it when
 * the extra-attachment count is clicked.
 */
package co.eldador.app.newLayout.broadcast.events;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

public class BroadcastFeedItemClickEvent {
    /**
     * Package-private and not final, so code in this package can replace the message after
     * posting.
     */
    BroadcastMessage mBroadcastMessage;

    public BroadcastFeedItemClickEvent(BroadcastMessage broadcastMessage) {
        this.mBroadcastMessage = broadcastMessage;
    }

    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }
}
