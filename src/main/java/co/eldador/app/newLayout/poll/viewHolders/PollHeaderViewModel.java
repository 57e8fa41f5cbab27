/*
 * Holds what a poll header row shows: the poll, a flag for the error highlight, and whether the
 * poll may be edited, which depends only on the view source.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;

public class PollHeaderViewModel extends PostCardViewModel implements PollHeaderViewModelProtocol {
    private final Poll mPoll;

    private final boolean mShowValidationErrors;

    public PollHeaderViewModel(Post post, Poll poll, FokoTypes.ViewSource postSource, boolean showValidationErrors) {
        super(post, postSource);

        mPoll = poll;

        mShowValidationErrors = showValidationErrors;
    }

    // -------------------------------------------------------
    // inject data to datamodel
    // properties an view can access directly
    // -------------------------------------------------------

    // PollHeaderViewModelProtocol
    // ---------------------------------------------------------------------

    @Override
    public String getPollDescription() {
        // A missing poll gives an empty description instead of null, so the field shows nothing.
        if(mPoll == null) {
            return "";
        }else{
            return mPoll.getDescription();
        }
    }

    @Override
    public Poll getPoll() {
        return mPoll;
    }

    @Override
    public boolean showValidationErrors() {
        return mShowValidationErrors;
    }

    @Override
    public boolean canEditPoll() {
        // Returns true only for POST_CREATE. Any other source returns false, and the row then
        // shows refresh instead of remove.
        return mPostSource == FokoTypes.ViewSource.POST_CREATE;
    }

}
