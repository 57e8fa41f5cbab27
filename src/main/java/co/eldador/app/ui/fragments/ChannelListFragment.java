/*
 * Lists the current community's channels in one of three modes and lets the user search them and
 * pick one. The mode comes from a State name in the fragment arguments. It is wrapped in
 * ChannelListViewModel and survives recreation through the saved state. In Following mode the list
 * is the user's followed channels, loaded in onStart and filtered locally. The other modes get
 * pages from a ChannelFeedManager and run a server search on a background thread. Results come
 * back as EventBus events handled on the main thread, which replace or append the adapter's list
 * and clear the loading indicators.
 */
package co.eldador.app.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Community;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.sync.feed.ChannelFeedManager;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.tasks.NewChannelTask;
import co.eldador.app.ui.activities.ChannelListActivity;
import co.eldador.app.ui.activities.ProjectCreateActivity;
import co.eldador.app.ui.adapters.ChannelAdapter;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.viewcomponents.DividerItemDecoration;
import co.eldador.app.ui.viewmodels.ChannelListViewModel;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ServerSideSearchManager;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends EndlessScrollingFragment
        implements SearchView.OnQueryTextListener, ChannelAdapter.ChannelItemClickListener {

    private static final String TAG = "ChannelList";
    private static final String ARGS_STATE = "state";

    /**
     * Selects the list source. TaskCreationPicker and NotFollowing use the feed manager and the
     * server search. Following uses only the followed channels loaded locally.
     */
    public enum State {
        TaskCreationPicker,
        NotFollowing,
        Following
    };

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ChannelFeedManager mFeedManager;
    private ChannelAdapter mAdapter;
    private ServerSideSearchManager mServerSideSearchManager;
    private ChannelListViewModel mViewModel;

    /**
     * Stores the enum name via toString, and onCreate hands that string to ChannelListViewModel
     * when there is no saved state.
     */
    public static Fragment newInstance(State state) {
        Fragment fragment = new ChannelListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_STATE, state.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloaded on every onStart. It is read by the Following list and the local filter, handed to
     * the NotFollowing feed manager, and used by the NotFollowing search to drop channels the user
     * already follows.
     */
    private List<Channel> mFollowedChannels;

    /**
     * Serves as the AsyncExecutor failure type, so a search that throws arrives as this event and
     * its only effect is to clear the loading indicator.
     */
    private static class ChannelSearchExceptionEvent extends GenericTask.ExceptionEvent {
        public ChannelSearchExceptionEvent(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Carries search results from the background thread to the main-thread handler, which replaces
     * the adapter's list with them.
     */
    private class ChannelSearchCompleteEvent {

        List<Channel> mResults;

        public ChannelSearchCompleteEvent(List<Channel> results) {
            mResults = results;
        }

        public List<Channel> getResults() {
            return mResults;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start builds the view model from the arguments. After recreation it is restored
        // from the same "viewModel" key that onSaveInstanceState writes, so the two keys must
        // match.
        if (savedInstanceState == null) {
            mViewModel = new ChannelListViewModel(getArguments().getString(ARGS_STATE));
        } else {
            mViewModel = savedInstanceState.getParcelable("viewModel");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // channels the current user follows in the current community
        mFollowedChannels = Channel.channelsOfCurrentUser(getContext(), FokoSession.getInstance().getCurrentCommunityId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_recyclerview, container, false);
        ButterKnife.bind(this, view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new ChannelAdapter(this, mViewModel.getState());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()
                .getResources().getDrawable(R.drawable.abc_list_divider_mtrl_alpha)));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        super.onCreateView(view);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_channel, menu);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchViewAndroidActionBar =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchViewAndroidActionBar.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchViewAndroidActionBar.setOnQueryTextListener(this);
        // When the search box loses focus, the full list is requested again, which undoes any
        // search or filter on screen.
        searchViewAndroidActionBar.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (hasFocus == false) {
                reloadFeedRequest(true);
            }
        });

        // The picker never offers channel creation. In other modes the create action is hidden
        // only when the community allows neither public nor private channels, so allowing public
        // but not private keeps it visible.
        if (mViewModel.getState() == State.TaskCreationPicker) {
            MenuItem createOption = menu.findItem(R.id.action_create);
            createOption.setVisible(false);
        } else {
            Community currentCommunity = FokoSession.getInstance().getCurrentCommunity();
            if (!currentCommunity.getSettings().canPublicChannelCreate() &&
                    !currentCommunity.getSettings().canPrivateChannelCreate()) {
                MenuItem createOption = menu.findItem(R.id.action_create);
                if (createOption != null) {
                    createOption.setVisible(false);
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A freshly created view starts with an empty adapter, so the first load happens here
        // rather than in onCreateView.
        if (getAdapter().getItemCount() <= 0) {
            // if loaded from backstack, contents may have been retained, so do not update
            reloadFeedRequest(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("viewModel", mViewModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Callers rely on the host being a ChannelListActivity; the cast throws ClassCastException
     * under any other host.
     */
    protected ChannelListActivity getChannelListActivity() {
        return (ChannelListActivity) getActivity();
    }

    private boolean isChannelPickerMode() {
        return getActivity() instanceof ProjectCreateActivity;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Built lazily on first use and then reused. Only NotFollowing and TaskCreationPicker create
     * one, so in Following mode the field stays null. Every caller here reaches it only from a
     * non-Following branch. The picker passes an empty list instead of the followed channels.
     */
    protected ChannelFeedManager getFeedManager() {
        if (mFeedManager == null) {
            if (mViewModel.getState() == State.NotFollowing) {
                mFeedManager =
                        new ChannelFeedManager(getContext(), getFollowedChannels(), mViewModel.getState());
            } else if (mViewModel.getState() == State.TaskCreationPicker) {
                mFeedManager =
                        new ChannelFeedManager(getContext(), new ArrayList(), mViewModel.getState());
            }
        }
        return mFeedManager;
    }

    @Override
    protected void onScrollingDown() {
    }

    @Override
    protected void onScrollingUp() {
    }

    @Override
    protected void reloadFeedRequest(boolean userAction) {
        Logger.i(TAG, "reloadFeedRequest");
        if (mViewModel.getState() == State.Following) {
            mAdapter.setChannelList(getFollowedChannels());
        } else {
            getAdapter().showPageLoadingIndicator();
            showLoadingIndicator();
            getFeedManager().requestRefresh();
        }
    }

    @Override
    protected void requestNextPage() {
        // don't do pagination while search is running
        if (mServerSideSearchManager != null
                && mServerSideSearchManager.getSearchText() != null
                && mServerSideSearchManager.getSearchText().length() > 0) {
            return;
        }

        // Following has no pages to fetch. The page indicator is shown only when the manager
        // returns true for the request.
        if (mViewModel.getState() != State.Following) {
            Logger.i(TAG, "requestNextPage");
            if (getFeedManager().requestNextPage()) {
                getAdapter().showPageLoadingIndicator();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        search(query);
        return true;
    }

    public List<Channel> getFollowedChannels() {
        return mFollowedChannels;
    }

    @Override
    public void onChannelClick(Channel channel) {
        // A ProjectCreateActivity host receives the channel and stays open. Any other host is
        // treated as a ChannelListActivity and finishes with the channel.
        if (getActivity() instanceof ProjectCreateActivity) {
            ((ProjectCreateActivity) getActivity()).onChannelSelected(channel);
        } else {
            getChannelListActivity().finishWithChannel(channel);
        }
    }

    private void search(final String query) {
        // The manager and its runnable are created once, on the first query, and reused for every
        // later query.
        if (mServerSideSearchManager == null) {
            mServerSideSearchManager = new ServerSideSearchManager(() -> {
                // The runnable reads the text back from the manager instead of this call's
                // argument, so it searches whatever text the manager holds when it runs.
                Logger.i(TAG, "Runnable.run:" + mServerSideSearchManager.getSearchText());

                showLoadingIndicator();

                // Runs off the main thread; if anything throws, ChannelSearchExceptionEvent is
                // posted instead of results.
                AsyncExecutor.builder()
                        .failureEventType(ChannelSearchExceptionEvent.class)
                        .build()
                        .execute(() -> {

                            Logger.i("ServerSideSearchManager",
                                    "AsyncExecutor.run:" + mServerSideSearchManager.getSearchText());

                            // 0) make search call to Fokoud API
                            String searchText = mServerSideSearchManager.getSearchText();
                            List<co.eldador.app.fokoud.models.Channel> ourChannels = RestAPIFactory.create(CommunityService.class)
                                    .searchChannels(
                                            FokoSession.getInstance().getCurrentCommunityId(),
                                            searchText,
                                            mViewModel.getState() == State.TaskCreationPicker,
                                            40, 0);

                            // 1) store results in DB
                            List<Channel> channels = FokoudModelConverter.toDAOChannels(ourChannels);
                            // Every result is stored, including followed channels that the
                            // NotFollowing branch removes before display.
                            Channel.bulkInsertOrUpdate(channels, getActivity().getContentResolver());

                            // 2) post msg to UI thread
                            if (mViewModel.getState() == State.NotFollowing) {
                                // The followed channels are removed from a second conversion of
                                // the server models, not from the list just stored.
                                List<Channel> notFollowing = Channel.removeChannels(
                                        FokoudModelConverter.toDAOChannels(ourChannels), getFollowedChannels());
                                EventBus.getDefault().post(new ChannelSearchCompleteEvent(notFollowing));
                            } else if (mViewModel.getState() == State.TaskCreationPicker) {
                                EventBus.getDefault().post(new ChannelSearchCompleteEvent(channels));
                            }
                        });
            });
        }

        // Following filters locally by a case-insensitive name prefix: the query "de" keeps
        // "Design" and "dev-ops" but not "Ideas". A null followed list gives an empty result.
        if (mViewModel.getState() == State.Following) {
            List<Channel> filtered = new ArrayList();
            if (getFollowedChannels() != null) {
                for (Channel m : getFollowedChannels()) {
                    if (m.getName().toLowerCase().startsWith(query.toLowerCase())) {
                        filtered.add(m);
                    }
                }
            }
            mAdapter.setChannelList(filtered);
        } else {
            // Other modes pass the text to the server-side manager, and the runnable above reads
            // it back through getSearchText.
            mServerSideSearchManager.onQueryTextChange(query);
        }

        // Clearing the query restores the unfiltered source and removes any indicator a search
        // left showing. In Following, the empty prefix already matched every channel, and the
        // reload sets the same full list again.
        if (query == null || query.length() == 0) {
            reloadFeedRequest(false);
            hideLoadingIndicator();
        }
    }

    /**
     * Replaces the whole list with the refreshed page and resets the scroll listener so a later
     * scroll can ask for the next page. It is ignored in Following, where no feed runs.
     */
    public void onEventMainThread(FeedManager.RefreshCompleteEvent completeEvent) {
        if (mViewModel.getState() == State.Following) {
            // do nothing, this fragment's feed is not active
            return;
        }
        Logger.i(TAG, "RefreshCompleteEvent:" + completeEvent.getResults().size());
        hideLoadingIndicator();
        mScrollListener.resetLoadingState();
        getAdapter().hidePageLoadingIndicator();
        mAdapter.setChannelList(completeEvent.getResults());
    }

    /**
     * Appends instead of replacing, so pages build up in the order they arrive.
     */
    public void onEventMainThread(FeedManager.NextPageCompleteEvent nextPageCompleteEvent) {
        if (mViewModel.getState() == State.Following) {
            // do nothing, this fragment's feed is not active
            return;
        }
        Logger.i(TAG, "NextPageCompleteEvent");
        getAdapter().hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
        mAdapter.addNewPage(nextPageCompleteEvent.getResults());
    }

    /**
     * Search results replace the list in full, including any feed pages appended before.
     */
    public void onEventMainThread(ChannelSearchCompleteEvent searchCompleteEvent) {
        hideLoadingIndicator();
        mAdapter.setChannelList(searchCompleteEvent.getResults());
    }

    public void onEventMainThread(ChannelSearchExceptionEvent channelSearchExceptionEvent) {
        hideLoadingIndicator();
    }

    /**
     * A failed refresh or page load clears both indicators and resets the scroll listener, so the
     * next scroll can try again.
     */
    public void onEventMainThread(FeedManager.FeedExceptionEvent feedExceptionEvent) {
        hideLoadingIndicator();
        getAdapter().hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    public void onEventMainThread(FeedManager.EndOfFeedEvent endEvent) {
        Logger.i(TAG, "EndOfFeedEvent");
        getAdapter().hidePageLoadingIndicator();
        hideLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    /**
     * A newly created channel is returned to the host at once, so this handler needs a
     * ChannelListActivity host.
     */
    public void onEventMainThread(NewChannelTask.CompletedEvent event) {
        getChannelListActivity().finishWithChannel(event.getNewChannel());
    }

    /**
     * Only the error code CHANNEL_ALREADY_EXISTS gets the name-conflict message; every other
     * failure shows the generic creation error. The error is logged in both cases.
     */
    public void onEventMainThread(NewChannelTask.ExceptionEvent exceptionEvent) {
        ToastUtil.showToast(
                exceptionEvent.getErrorResponse().error.code.equals("CHANNEL_ALREADY_EXISTS") ?
                        getActivity().getResources().getString(R.string.error_channel_name_conflict) :
                        getActivity().getResources().getString(R.string.error_channel_creation),
                Toast.LENGTH_SHORT);
        Logger.e("NewChannelCreate error", exceptionEvent.getError());
    }
}
