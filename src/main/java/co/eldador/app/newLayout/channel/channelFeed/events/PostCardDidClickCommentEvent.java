/*
 * Holds one RecyclerViewItem for a post-card comment click, set in the constructor and read back
 * unchanged through the getter.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostCardDidClickCommentEvent {
    RecyclerViewItem mRecyclerViewItem;
    public PostCardDidClickCommentEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }
    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
