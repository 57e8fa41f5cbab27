/*
 * Adapts one poll choice, its poll and the owning post to the queries PollChoiceViewHolder makes.
 * Vote counts come from the choice and from the post's poll. Selection, submission and poll state
 * are read from the post, with null or SELECTION returned when there is no post.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;

import java.util.List;

public class PollChoiceViewModel extends PostCardViewModel implements PollChoiceViewModelProtocol {

    public PollChoice mPollChoice;
    private final Poll mPoll;
    private final boolean mShowValidationErrors;

    public PollChoiceViewModel(Post post, Poll poll, PollChoice pollChoice, FokoTypes.ViewSource postSource, boolean showValidationErrors) {
        super(post, postSource);
        mPoll = poll;
        mPollChoice = pollChoice;
        mShowValidationErrors = showValidationErrors;
    }

    @Override
    public String getPollChoiceDescription() {
        return mPollChoice.getDescription();
    }

    @Override
    public int getVoteCount() {
        return mPollChoice.getVoteCount();
    }

    @Override
    public int getVotePercentage() {
        // The total is a float, so this is not integer division. For example, 2 of 3 votes gives
        // 200 / 3.0 = 66.67, which rounds to 67. With no votes at all the result is 0 instead of a
        // division by zero.
        float total = getTotalVoteCount();
        return total > 0 ? Math.round(getVoteCount() * 100 / total) : 0;
    }

    @Override
    public PollChoice getPollChoice() {
        return mPollChoice;
    }

    @Override
    public boolean canRemoveChoices() {
        // True only while removing one choice would still leave at least the minimum number.
        return mPoll.getChoices().size() > FokoConstants.POLL_MINIMUM_CHOICE_OPTIONS;
    }

    @Override
    public boolean showValidationErrors() {
        return mShowValidationErrors;
    }

    @Override
    public int getTotalVoteCount() {
        int count = 0;
        // Sums over the post's poll rather than mPoll, and a post without a poll gives 0.
        Poll poll = mPost.getPoll();
        if (poll != null) {
            for (PollChoice pollChoice : mPost.getPoll().getChoices()) {
                count += pollChoice.getVoteCount();
            }
        }
        return count;
    }

    @Override
    public List<String> getSubmittedPollChoices() {
        if (mPost != null) {
            return mPost.getPollChoices();
        }
        return null;
    }

    @Override
    public List<String> getSelectedPollChoices() {
        if (mPost != null) {
            return mPost.getSelectedPollChoices();
        }
        return null;
    }

    @Override
    public boolean isPollChoiceSelected() {
        if (getSelectedPollChoices() == null) {
            return false;
        }
        // Only the first selected id is compared, so a choice later in the list counts as not
        // selected.
        return getSelectedPollChoices().get(0).equals(mPollChoice.getId());
    }

    @Override
    public boolean isPollChoiceSubmitted() {
        // A submitted choice counts only while no selection list exists, so a selection list hides
        // the earlier answer.
        return getSubmittedPollChoices() != null && getSubmittedPollChoices().contains(mPollChoice.getId()) && getSelectedPollChoices() == null;
    }

    @Override
    public FokoTypes.PollState getPollState() {
        if (mPost != null) {
            return mPost.getPollState();
        }
        // Without a post, the choice is shown as in SELECTION.
        return FokoTypes.PollState.SELECTION;
    }
}
