package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.fokoud.models.Poll;

interface PollHeaderViewModelProtocol {

    String getPollDescription();
    Poll getPoll();

    // bool to determine if we should highlight the text field red or not
    boolean showValidationErrors();

    /**
     * True when the description may be edited and the poll removed.
     */
    boolean canEditPoll();


}
