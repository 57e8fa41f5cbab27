/*
 * Plain option-header data: a poll choice plus a percentage text that the caller has already
 * formatted. Nothing is computed here.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import co.eldador.app.fokoud.models.PollChoice;

public class PollRespondersOptionsHeaderViewModel implements PollRespondersOptionHeaderProtocol {

    private final PollChoice mPollChoice;
    private final String mOptionPercentageText;

    @Override
    public PollChoice getPollChoice() {
        return mPollChoice;
    }

    @Override
    public String getOptionPercentageText() {
        return mOptionPercentageText;
    }

    /**
     * optionPercentage is stored as display text, and the header row shows it as given.
     */
    public PollRespondersOptionsHeaderViewModel(PollChoice pollChoice, String optionPercentage) {
        super();
        mPollChoice = pollChoice;
        mOptionPercentageText = optionPercentage;
    }
}
