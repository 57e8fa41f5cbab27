/*
 * Shows the responders of one poll. It reads the post id from its arguments, builds a
 * PollRespondersModelController, and binds a RecyclerView to that controller's data set through
 * PollRespondersAdapter. On the first resume it asks the controller to load the first choice's
 * responders from the server. Header clicks are forwarded to the controller, and the completion
 * and toggle events the controller posts redraw the whole list and hide the loading spinner. The
 * close button posts PollRespondersCloseEvent for the hosting activity.
 */
package co.eldador.app.newLayout.poll.responders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.poll.responders.adapters.PollRespondersAdapter;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersCloseEvent;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersCompleteEvent;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersHeaderClickEvent;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersToggleEvent;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.AnimationLessLinearLayoutManager;

import de.greenrobot.event.EventBus;

public class PollRespondersFragment extends FKFragment {

    public static final String TAG = "PollRespondersFragment";


    private Poll mPoll;
    private String mPostId;
    private PollRespondersAdapter mAdapter;
    private PollRespondersModelController mModelController;

    /**
     * Cleared on the first onResume, so the initial load runs once per fragment instance and not
     * on every return to the screen.
     */
    private boolean shouldReloadOnResume = true;

    @BindView(R.id.recyclerView_pollResponders)
    RecyclerView mRecyclerView;

    @BindView(R.id.actionbar_title)
    public TextView mTvTitle;

    @BindView(R.id.loading_spinner_view)
    ImageView mLoadingSpinner;

    @BindView(R.id.loading_overlay)
    View mDarkFeedOverlay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onPrepareOptionsMenu runs and can hide the search action.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_poll_responders, container, false);

        ButterKnife.bind(this, view);

        // Returning false lets the RecyclerView still handle the touch, so scrolling keeps working
        // while the keyboard is dismissed.
        mRecyclerView.setOnTouchListener((v, event) -> {
            hideKeyBoard();
            return false;
        });

        AnimationLessLinearLayoutManager animationLessLinearLayoutManager = new AnimationLessLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        Bundle arguments = getArguments();

        if (arguments != null) {

            // mPostId stays null when the argument is missing.
            if (arguments.getString("pollResponderPostId") != null) {
                mPostId = arguments.getString("pollResponderPostId");
            }

        }

        Post post = Post.getPostWithId(mPostId, FokoApplication.getCR());
        // mPoll is read only by onResume, to decide whether to start the first load.
        mPoll = post.getPoll();

        // The controller re-reads the post by the same id and builds its own data set. The adapter
        // shares that data set, so later inserts show once notifyDataSetChanged is called.
        mModelController = new PollRespondersModelController(mPostId);

        mAdapter = new PollRespondersAdapter(mModelController.mItemDataSet);

        mRecyclerView.setLayoutManager(animationLessLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        mTvTitle.setText(getResources().getString(R.string.poll_responders_header));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_search);

        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReloadOnResume) {
            shouldReloadOnResume = false;

            if (mPoll != null) {

                // The load runs only if the poll has at least one choice and the first choice has
                // a vote. For example, a first choice with zero votes skips loading even when
                // later choices have votes.
                if (mPoll.getChoices() != null && mPoll.getChoices().size() > 0) {

                    if (mPoll.getChoices().get(0).getVoteCount() > 0) {
                        mModelController.loadFirstPollResponses(true);
                    }
                }
            }
        }
    }

    public void onEventMainThread(PollRespondersCompleteEvent event) {

        // Rows were inserted into the shared data set at positions the adapter was not told about,
        // so the whole list is redrawn.
        mAdapter.notifyDataSetChanged();

        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
    }

    public void onEventMainThread(PollRespondersToggleEvent event) {

        // Redraws every row after a choice's visible flag has flipped.
        mAdapter.notifyDataSetChanged();
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
    }

    public void onEventMainThread(PollRespondersHeaderClickEvent event) {

        // The controller fetches the choice on the first click and only toggles it on later
        // clicks.
        mModelController.handleHeaderClickEvent(event.getPollChoice());

    }

    private void hideKeyBoard() {
        InputMethodManager  inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the RecyclerView.
        inputManager.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
    }

    /**
     * The controller hands this class to AsyncExecutor as its failure event type, so an exception
     * in the server fetch is posted as this event.
     */
    public static class PollRespondersExceptionEvent extends GenericTask.ExceptionEvent {
        public PollRespondersExceptionEvent(Throwable t) {
            super(t);
        }
    }

    @OnClick(R.id.close_poll_responders)
    public void onCloseClick() {
        // The hosting activity finishes when it receives this event.
        EventBus.getDefault().post(new PollRespondersCloseEvent());
    }
}
