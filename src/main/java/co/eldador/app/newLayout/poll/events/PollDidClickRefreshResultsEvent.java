/*
 * Signals a click on refresh results and carries the list row it came from, held in a final field
 * so it stays fixed once built.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollDidClickRefreshResultsEvent {

    private final RecyclerViewItem mRecyclerViewItem;

    public PollDidClickRefreshResultsEvent(RecyclerViewItem recyclerViewItem) {

        mRecyclerViewItem = recyclerViewItem;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
