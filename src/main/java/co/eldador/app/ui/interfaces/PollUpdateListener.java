/*
 * Callback that hands over a poll after it has been updated.
 */
package co.eldador.app.ui.interfaces;

import co.eldador.app.fokoud.models.Poll;

public interface PollUpdateListener {
    void didUpdatePoll(Poll poll);
}
