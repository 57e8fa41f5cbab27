/*
 * Lists the queries PollChoiceViewHolder makes of a choice row: text, vote counts, selection and
 * submission state, view source and the owning post.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PollChoice;

import java.util.List;

interface PollChoiceViewModelProtocol {
    String getPollChoiceDescription();

    int getVoteCount();

    int getVotePercentage();

    PollChoice getPollChoice();

    boolean canRemoveChoices();

    boolean showValidationErrors();

    int getTotalVoteCount();

    boolean isPollChoiceSelected();

    boolean isPollChoiceSubmitted();

    /**
     * These are lists of choice ids, and either may be null, as PollChoiceViewModel returns when
     * it has no post.
     */
    List<String> getSelectedPollChoices();

    List<String> getSubmittedPollChoices();

    FokoTypes.ViewSource getPostSource();

    FokoTypes.PollState getPollState();

    Post getPost();
}
