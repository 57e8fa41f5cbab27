/*
 * Signals a click on the change-answer control and carries the list row it came from for whoever
 * receives it.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollDidClickChangeAnswerEvent {

    RecyclerViewItem mRecyclerViewItem;

    public PollDidClickChangeAnswerEvent(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
