/*
 * Value object for a click on a poll choice button: it holds the list row the click came from and
 * the PollChoice that was clicked, and the getters return both unchanged.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollChoiceButtonDidClickEvent {

    PollChoice mPollChoice;
    RecyclerViewItem mRecyclerViewItem;

    public PollChoiceButtonDidClickEvent(RecyclerViewItem recyclerViewItem, PollChoice pollChoice) {

        mRecyclerViewItem = recyclerViewItem;
        mPollChoice = pollChoice;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }

    public PollChoice getPollChoice() {
        return mPollChoice;
    }
}
