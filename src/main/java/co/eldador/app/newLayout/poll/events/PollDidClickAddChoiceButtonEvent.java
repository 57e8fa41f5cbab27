/*
 * Signals a click on the add-choice button and carries the list row it came from, so a receiver
 * can locate it.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollDidClickAddChoiceButtonEvent {

    RecyclerViewItem mRecyclerViewItem;

    public PollDidClickAddChoiceButtonEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
