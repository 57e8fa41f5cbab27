/*
 * Holds the RecyclerViewItem for an owner-icon click, set once in the constructor and exposed
 * through a single getter.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickOwnerIconEvent {
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickOwnerIconEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
