/*
 * Holds the RecyclerViewItem for a location click. The event records nothing but this one
 * reference.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickLocationEvent {
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickLocationEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
