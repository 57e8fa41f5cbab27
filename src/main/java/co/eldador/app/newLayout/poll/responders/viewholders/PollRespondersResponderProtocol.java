/*
 * Package-private contract a responder row reads: its responder, a poll choice, and whether a
 * matching user exists.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PollResponder;

interface PollRespondersResponderProtocol {
    PollResponder getPollResponder();
    PollChoice getPollChoice();
    boolean hasUser();
}
