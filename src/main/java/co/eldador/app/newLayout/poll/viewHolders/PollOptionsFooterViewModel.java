/*
 * Model for the options footer row that keeps a Poll beside the post. The poll is stored as
 * passed, with no null check and no comparison against the post's own poll.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;

public class PollOptionsFooterViewModel extends PostCardViewModel implements PollOptionsFooterViewModelProtocol {
    private final Poll mPoll;

    public PollOptionsFooterViewModel(Post post, Poll poll, FokoTypes.ViewSource postSource) {
        super(post, postSource);

        mPoll = poll;
    }

    // -------------------------------------------------------
    // inject data to datamodel
    // properties an view can access directly
    // -------------------------------------------------------

    // PollOptionsFooterViewModelProtocol
    // ---------------------------------

    @Override
    public Poll getPoll() {
        return mPoll;
    }

}
