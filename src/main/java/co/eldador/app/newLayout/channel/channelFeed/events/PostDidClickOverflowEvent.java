/*
 * Bundles the RecyclerViewItem with a View passed in by the sender, so a receiver has both the row
 * data and that view itself.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import android.view.View;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickOverflowEvent {
    RecyclerViewItem mRecyclerViewItem;
    View mView;

    public PostDidClickOverflowEvent(RecyclerViewItem recyclerViewItem, View view) {
        mRecyclerViewItem = recyclerViewItem;
        mView = view;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }

    public View getView() {
        return mView;
    }
}
