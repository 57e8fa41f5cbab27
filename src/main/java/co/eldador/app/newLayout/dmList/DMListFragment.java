/*
 * Screen that lists direct message channels and reacts to bus events for loading, searching and
 * opening them. onCreate makes a model controller and an adapter bound to that controller's item
 * data set. Once the controller regenerates the items, the fragment only has to call
 * notifyDataSetChanged. Loads and searches show a spinner, and the DMLoadCompleteEvent,
 * DMSearchCompleteEvent or DMSearchExceptionEvent handlers hide it. Search requests are debounced
 * on a main-looper Handler. Selecting a "dm" channel opens it if it is already stored locally;
 * otherwise NewDirectMessageTask creates it, and its CompletedEvent opens the new conversation.
 */
package co.eldador.app.newLayout.dmList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectMessageViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.events.channel.DMChannelSelectedEvent;
import co.eldador.app.events.channel.DMLoadCompleteEvent;
import co.eldador.app.events.channel.DMLoadStartEvent;
import co.eldador.app.events.channel.DMSearchCompleteEvent;
import co.eldador.app.events.channel.DMSearchStartEvent;
import co.eldador.app.events.channel.DmsDidUpdateEvent;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.events.OnForegroundEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.AnimationLessLinearLayoutManager;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class DMListFragment extends FKFragment {
    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.recyclerView_dmList)
    RecyclerView mRecyclerView;

    /**
     * Starts true so the first onResume loads from the server, and OnForegroundEvent sets it again
     * so the next resume reloads.
     */
    private boolean shouldReloadOnResume = true;
    private DMListModelController mModelController;
    private DMListAdapter mAdapter;
    /**
     * Created lazily on the first search event; searchRunnable holds the one pending debounced
     * search.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;

    public static DMListFragment newInstance() {
        return new DMListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before the adapter, which binds to the controller's
        // mItemDataSet instance; both share that one data set.
        mModelController = new DMListModelController();
        mAdapter = new DMListAdapter(mModelController.mItemDataSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_direct_message_list, container, false);

        ButterKnife.bind(this, contentView);

        //Set the action bar back button
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                // DISPLAY_SHOW_CUSTOM makes the action bar show custom_action_bar, whose title
                // view is filled in init.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
                BrandingHelper.setActionBarHomeIcon(getContext(), actionBar, R.drawable.ic_left_arrow, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
        }

        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks after the keyboard is hidden.
        mRecyclerView.setOnTouchListener((v, event) -> {
            // Hide keyboard
            hideKeyBoard();

            return false;
        });

        mRecyclerView.setAdapter(mAdapter);
        AnimationLessLinearLayoutManager animationLessLinearLayoutManager = new AnimationLessLinearLayoutManager(getActivity(), AnimationLessLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(animationLessLinearLayoutManager);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mActionbarTitle.setText(getResources().getString(R.string.direct_messages));
    }

    @Override
    public void onDetach() {
        // Drops a pending debounced search so it cannot run once the fragment has no activity.
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldReloadOnResume) {
            // Clearing the flag first limits the work to one server reload per resume after a
            // foreground event.
            shouldReloadOnResume = false;
            loadDMs(true);
        }
    }

    private void loadDMs(boolean fromServer) {
        // The spinner stays up until a completion or exception event hides it.
        LoadingSpinnerHandler.getInstance().showLoadingSpinner(getActivity());
        mModelController.loadDmChannels(fromServer);
    }

    private void updateData() {
        // Reloads from the local database; the controller also posts DMLoadCompleteEvent on this
        // path, which refreshes the list a second time.
        loadDMs(false);
        // Update the UI
        mAdapter.notifyDataSetChanged();
    }

    // *****************************************
    // Keyboard
    // *****************************************
    private void hideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
    }

    // *****************************************
    // Event Handlers
    // *****************************************
    public void onEventMainThread(OnForegroundEvent event) {
        shouldReloadOnResume = true;
    }

    public void onEventMainThread(DMLoadStartEvent event) {
        loadDMs(true);
    }

    public void onEventMainThread(DMLoadCompleteEvent event) {
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();

        // Update the UI
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(DMSearchStartEvent event) {
        if (searchHandler == null) {
            searchHandler = new Handler(Looper.getMainLooper());
        }

        // Cancelling the previous runnable means only the last query typed within
        // SEARCH_DEBOUNCE_MS is sent.
        searchHandler.removeCallbacks(searchRunnable);

        // The lambda captures this event, so the query used is the one current when the search was
        // posted.
        searchRunnable = () -> {
            LoadingSpinnerHandler.getInstance().showLoadingSpinner(getActivity());

            mModelController.searchChannels(event.getQueryString());
        };

        searchHandler.postDelayed(searchRunnable, FokoConstants.SEARCH_DEBOUNCE_MS);
    }

    public void onEventMainThread(DMSearchCompleteEvent event) {
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();

        // Update the UI
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(DmsDidUpdateEvent event) {
        updateData();
    }

    /**
     * Load and search failures only hide the spinner and leave the list as it was.
     */
    public void onEventMainThread(DMSearchExceptionEvent event) {
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
    }

    public void onEventMainThread(NewDirectMessageTask.CompletedEvent event) {
        // The newly created direct message is opened with an empty string as the third command
        // argument.
        String channelID = event.getDirectMessage().getId();
        Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(
                getActivity(),
                channelID,
                "")
        );
    }

    public void onEventMainThread(DMChannelSelectedEvent event) {
        Channel channel = event.getChannel();

        // Only channels of type "dm" are handled; any other selection is ignored.
        if (channel != null && channel.getType().equals("dm")) {

            List<Channel> directMessages = Channel.getDirectMessagesWithCommunityId(FokoSession.getInstance().getCurrentCommunityId(), getActivity().getContentResolver());

            // Decides by Channel equality whether the channel is already stored for the current
            // community; stored channels open directly, others are created from their member ids.
            if (directMessages.contains(channel)) {
                String channelID = channel.getId();
                Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(
                        getActivity(),
                        channelID,
                        "")
                );
            } else {
                List<String> ids = FokoudModelConverter.toFokoudList(channel.getDmMemberIds());

                // A failure is posted as NewDirectMessageTask.ExceptionEvent; a success arrives as
                // the CompletedEvent handled above.
                AsyncExecutor.builder()
                        .failureEventType(NewDirectMessageTask.ExceptionEvent.class)
                        .build()
                        .execute(new NewDirectMessageTask(ids));
            }
        }
    }

    /**
     * Failure event type given to the AsyncExecutor for both the server load and the search in
     * DMListModelController.
     */
    public static class DMSearchExceptionEvent extends GenericTask.ExceptionEvent {
        public DMSearchExceptionEvent(Throwable throwable) {
            super(throwable);
        }
    }
}
