/*
 * Responder-row data that pairs a responder with a poll choice, plus a check for a matching stored
 * user.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PollResponder;

public class PollRespondersResponderViewModel implements PollRespondersResponderProtocol {

    private final PollResponder mPollResponder;
    private final PollChoice mPollChoice;

    @Override
    public PollResponder getPollResponder() {
        return mPollResponder;
    }

    @Override
    public PollChoice getPollChoice() {
        return mPollChoice;
    }

    @Override
    public boolean hasUser() {
        // Looks up the responder's user id through User.getUserWithId on every call, with no
        // caching, and returns true only when a user comes back.
        return User.getUserWithId(mPollResponder.getUserId(), FokoApplication.getCR()) != null;
    }

    public PollRespondersResponderViewModel(PollResponder pollResponder, PollChoice pollChoice) {
        super();
        this.mPollResponder = pollResponder;
        this.mPollChoice = pollChoice;
    }
}
