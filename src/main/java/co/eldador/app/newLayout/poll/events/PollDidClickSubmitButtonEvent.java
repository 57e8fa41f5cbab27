/*
 * Signals a click on the submit button and carries the list row it came from for whoever handles
 * the submit.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollDidClickSubmitButtonEvent {

    RecyclerViewItem mRecyclerViewItem;

    public PollDidClickSubmitButtonEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
