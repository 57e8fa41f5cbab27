/*
 * Holds the RecyclerViewItem for an image click, stored by the constructor and handed back by the
 * getter unchanged.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickImageEvent {
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickImageEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
