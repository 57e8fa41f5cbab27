/*
 * Signals a click on view details and carries the list row it came from, so a receiver knows which
 * item.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollDidClickViewDetailsEvent {

    RecyclerViewItem mRecyclerViewItem;

    public PollDidClickViewDetailsEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
