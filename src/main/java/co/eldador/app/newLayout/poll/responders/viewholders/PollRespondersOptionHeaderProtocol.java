/*
 * Public because the header click event in another package casts row data to it.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import co.eldador.app.fokoud.models.PollChoice;

public interface PollRespondersOptionHeaderProtocol {
    PollChoice getPollChoice();
    String getOptionPercentageText();
}
