/*
 * Carries a PollChoice and a new description text for it, exposed as public fields with no
 * getters.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.fokoud.models.PollChoice;

public class PollChoiceDescriptionUpdatedEvent {
    public PollChoice mPollChoice;
    public String mDescription;

    public PollChoiceDescriptionUpdatedEvent(PollChoice pollChoice, String description) {

        mPollChoice = pollChoice;
        mDescription = description;
    }
}
