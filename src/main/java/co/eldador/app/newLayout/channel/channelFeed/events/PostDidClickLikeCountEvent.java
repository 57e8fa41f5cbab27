/*
 * Carries the RecyclerViewItem for a like-count click. The getter returns the constructor argument
 * as is, null included.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickLikeCountEvent {
    RecyclerViewItem mRecyclerViewItem;
    public PostDidClickLikeCountEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }
    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
