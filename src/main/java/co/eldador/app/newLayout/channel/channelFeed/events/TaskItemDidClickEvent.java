/*
 * Holds the RecyclerViewItem for a task item click. The constructor stores it as given and the
 * getter returns it unchanged.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class TaskItemDidClickEvent {
    RecyclerViewItem mRecyclerViewItem;

    public TaskItemDidClickEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
