/*
 * Carries the RecyclerViewItem for a viewer-count click. The field is package-private and is only
 * assigned in the constructor here.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickViewerCountEvent {
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickViewerCountEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
