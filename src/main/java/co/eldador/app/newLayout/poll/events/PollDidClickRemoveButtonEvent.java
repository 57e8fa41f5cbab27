/*
 * Signals a click on the remove button and carries the list row it came from, so a receiver can
 * find it.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollDidClickRemoveButtonEvent {

    RecyclerViewItem mRecyclerViewItem;

    public PollDidClickRemoveButtonEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
