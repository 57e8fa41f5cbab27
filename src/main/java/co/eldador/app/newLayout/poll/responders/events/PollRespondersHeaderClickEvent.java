/*
 * Header-click event that keeps only the poll choice of the tapped option header, read out of the
 * row item when the event is built.
 */
package co.eldador.app.newLayout.poll.responders.events;

import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersOptionHeaderProtocol;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollRespondersHeaderClickEvent {

    private final PollChoice mPollChoice;

    public PollRespondersHeaderClickEvent(RecyclerViewItem recyclerViewItem) {
        super();

        // Throws ClassCastException if the item's data is not option-header data, and the item
        // must not be null.
        PollRespondersOptionHeaderProtocol pollRespondersOptionHeaderProtocol =
                (PollRespondersOptionHeaderProtocol) recyclerViewItem.getData();

        mPollChoice = pollRespondersOptionHeaderProtocol.getPollChoice();
    }

    public PollChoice getPollChoice() {
        return mPollChoice;
    }
}
