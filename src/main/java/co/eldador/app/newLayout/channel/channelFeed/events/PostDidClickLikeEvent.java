/*
 * Carries the RecyclerViewItem for a like click, in the same single-field shape as the like-count
 * event.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickLikeEvent {
    RecyclerViewItem mRecyclerViewItem;
    public PostDidClickLikeEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }
    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
