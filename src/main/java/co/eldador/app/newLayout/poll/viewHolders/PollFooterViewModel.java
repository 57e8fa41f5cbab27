/*
 * Gives a poll footer row two flags taken from its post: whether any choice has votes yet, and
 * whether the post is marked as owned.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;

public class PollFooterViewModel extends PostCardViewModel implements PollFooterModelProtocol {
    public PollFooterViewModel(Post post, FokoTypes.ViewSource postSource) {
        super(post, postSource);

    }

    // -------------------------------------------------------
    // inject data to datamodel
    // properties an view can access directly
    // -------------------------------------------------------

    // PollFooterModelProtocol
    // ---------------------------------

    @Override
    public boolean isPollAnswered() {
        // A post without a poll counts as unanswered. Otherwise the loop stops at the first choice
        // with votes, so choices with counts 0, 0, 3 return true at the third, and all zeros
        // return false.
        if(mPost.getPoll() != null) {
            for (PollChoice choice : mPost.getPoll().getChoices()) {
                if (choice.getVoteCount() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isOwnerPost() {
        return mPost.isOwner();
    }

}
