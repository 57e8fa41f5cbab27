/*
 * Pairs the RecyclerViewItem with a link URL string. Both are stored as given, with no null check,
 * and returned by their getters.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostCardDidClickContextCluesEvent {
    RecyclerViewItem mRecyclerViewItem;
    String mLinkUrl;
    public PostCardDidClickContextCluesEvent(RecyclerViewItem recyclerViewItem, String linkUrl) {
        mRecyclerViewItem = recyclerViewItem;
        mLinkUrl = linkUrl;
    }
    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
    public String getLinkUrl() {
        return mLinkUrl;
    }
}
