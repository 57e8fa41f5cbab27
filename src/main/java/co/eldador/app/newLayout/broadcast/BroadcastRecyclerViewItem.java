/*
 * Pairs a list item's data and view-type tag from RecyclerViewItem with the broadcast message it
 * belongs to, so a bound view can reach its parent message.
 */
package co.eldador.app.newLayout.broadcast;

import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class BroadcastRecyclerViewItem<ItemType> extends RecyclerViewItem<ItemType> {

    private final BroadcastMessage mBroadcastMessage;

    public BroadcastRecyclerViewItem(BroadcastMessage broadcastMessage, Object data, ItemType type) {
        super(data, type);
        this.mBroadcastMessage = broadcastMessage;
    }

    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }
}
