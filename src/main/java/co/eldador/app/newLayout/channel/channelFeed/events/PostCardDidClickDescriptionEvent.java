/*
 * Carries the RecyclerViewItem for a description click. The field is package-private and
 * non-final, so same-package code could replace it.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostCardDidClickDescriptionEvent {
    RecyclerViewItem mRecyclerViewItem;
    public PostCardDidClickDescriptionEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }
    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
