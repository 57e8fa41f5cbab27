/*
 * Wraps the RecyclerViewItem for a background click and returns exactly the reference the
 * constructor stored, null included.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickBackgroundEvent {
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickBackgroundEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
