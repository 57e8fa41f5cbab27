/*
 * Carries the Document tapped in a broadcast attachment card;
 * BroadcastAttachmentViewHolder.onAttachmentClicked posts it on the default EventBus.
 */
package co.eldador.app.newLayout.broadcast.events;

import co.eldador.app.fokoud.models.Document;

public class BroadcastAttachmentClickEvent {
    Document mBroadcastAttachment;

    public BroadcastAttachmentClickEvent(Document broadcastAttachment){
        this.mBroadcastAttachment = broadcastAttachment;
    }

    public Document getBroadcastAttachment() {
        return mBroadcastAttachment;
    }
}
