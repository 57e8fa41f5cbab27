/*
 * Lets an options footer row read its poll from the model.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.fokoud.models.Poll;

interface PollOptionsFooterViewModelProtocol {

    Poll getPoll();

}
