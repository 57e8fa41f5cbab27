/*
 * Signals a click on a choice's remove button and carries only the PollChoice, not a list row.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.fokoud.models.PollChoice;

public class PollDidClickRemoveChoiceButtonEvent {


    PollChoice mPollChoice;

    public PollDidClickRemoveChoiceButtonEvent(PollChoice pollChoice) {

        mPollChoice = pollChoice;
    }

    public PollChoice getPollChoice() {
        return mPollChoice;
    }
}
