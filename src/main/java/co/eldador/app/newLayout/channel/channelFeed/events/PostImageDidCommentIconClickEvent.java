/*
 * Bundles a Context with the RecyclerViewItem, so a receiver gets the row together with a Context.
 * The event keeps that Context reference for as long as the event itself is held.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import android.content.Context;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostImageDidCommentIconClickEvent {
    Context mContext;
    RecyclerViewItem mRecyclerViewItem;

    public PostImageDidCommentIconClickEvent(Context context, RecyclerViewItem recyclerViewItem) {
        mContext = context;
        mRecyclerViewItem = recyclerViewItem;
    }

    public Context getContext() {
        return mContext;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
