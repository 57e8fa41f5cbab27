/*
 * Loads the responders of one post's poll into a PollRespondersDataSet that the fragment's adapter
 * displays. A choice's responders are fetched from the REST service on a background thread. Back
 * on the main thread, the choice is marked loaded and visible, responder rows are spliced in, and
 * PollRespondersCompleteEvent is posted so the view redraws. Clicks on an already loaded choice
 * only toggle visibility and post PollRespondersToggleEvent.
 */
package co.eldador.app.newLayout.poll.responders;

import android.os.Handler;
import android.os.Looper;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.PollRespondersService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PollResponder;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersCompleteEvent;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersToggleEvent;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersOptionHeaderProtocol;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class PollRespondersModelController {

    private final String mPostId;
    private Post mPost;
    private final Poll mPoll;

    PollRespondersDataSet mItemDataSet;

    public PollRespondersModelController(String postId) {

        mPostId = postId;
        mPost = Post.getPostWithId(mPostId, FokoApplication.getCR());
        mPoll = mPost.getPoll();

        // Must come last, because the data set's constructor calls getPost() and reads its poll.
        mItemDataSet = new PollRespondersDataSet(this);
    }

    public void handleHeaderClickEvent(PollChoice pollChoice) {

        // A choice that is not yet loaded is fetched from the server. Once loaded, clicks only
        // toggle it.
        if (pollChoice.isLoaded() == false) {

            loadPollResponses(true, pollChoice);
        } else {
            toggleVisibility(pollChoice);
        }
    }

    public void loadFirstPollResponses(boolean fromServer) {

        Post post = Post.getPostWithId(mPostId, FokoApplication.getCR());
        Poll poll = post.getPoll();

        // Assumes the poll has at least one choice, which the fragment checks first. From here on
        // the header row's own PollChoice is used, so responders and flags land on the instance
        // the list holds.
        RecyclerViewItem recyclerViewItem = mItemDataSet.getRecyclerViewItemForPollChoice(poll.getChoices().get(0));

        if (recyclerViewItem != null) {

            PollChoice pollChoice = ((PollRespondersOptionHeaderProtocol)recyclerViewItem.getData()).getPollChoice();

            if (fromServer) {
                loadResponseFromServer(pollChoice);
            } else {
                generateDataSetItems(pollChoice);
            }
        }


    }

    public void loadPollResponses(boolean fromServer, PollChoice pollChoice) {

        Post post = Post.getPostWithId(mPostId, FokoApplication.getCR());
        Poll poll = post.getPoll();

        // The re-read post serves only as a check that a poll exists; the given pollChoice is what
        // gets loaded.
        if (poll != null) {

            if (fromServer) {
                loadResponseFromServer(pollChoice);
            } else {
                generateDataSetItems(pollChoice);
            }
        }
    }

    public void toggleVisibility(PollChoice pollChoice) {

        mItemDataSet.toggleVisibility(pollChoice);
        EventBus.getDefault().post(new PollRespondersToggleEvent());
    }

    private void loadResponseFromServer(PollChoice pollChoice) {

        AsyncExecutor asyncExecutor = AsyncExecutor.builder()
                .failureEventType(PollRespondersFragment.PollRespondersExceptionEvent.class)
                .build();

        // The lambda runs off the main thread. An exception thrown there is posted as
        // PollRespondersExceptionEvent and does not reach this caller.
        asyncExecutor.execute(() -> {

                    PollRespondersService service = RestAPIFactory.create(PollRespondersService.class);

                    List<PollResponder> pollResponderList = service.getPollResponders(mPostId, pollChoice.getId(), 20, 0);

                    setPollChoiceIdOnResponders(pollChoice.getId(), pollResponderList);

                    // The choice and the shared data set are changed on the main looper, the same
                    // thread that runs the fragment's redraw handlers.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        pollChoice.setPollResponders(pollResponderList);
                        pollChoice.setLoaded(true);

                        generateDataSetItems(pollChoice);
                    });
                }
        );
    }

    private void setPollChoiceIdOnResponders(String pollChoiceId, List<PollResponder> pollResponderList) {

        for (PollResponder pollResponder : pollResponderList) {
            pollResponder.setPollChoiceId(pollChoiceId);
        }
    }

    public Post getPost() {
        return mPost;
    }

    public void setPost(Post post) {
        mPost = post;
    }

    private void generateDataSetItems(PollChoice pollChoice) {

        // The flags are set before the rows are added, then the completion event triggers a full
        // redraw.
        pollChoice.setVisible(true);
        pollChoice.setLoaded(true);

        mItemDataSet.setPollChoiceVisible(pollChoice);
        mItemDataSet.addAllRespondersForChoice(pollChoice);

        EventBus.getDefault().post(new PollRespondersCompleteEvent());

    }
}
