/*
 * Screen for choosing hashtags as a search filter. Text typed into the search view arrives as
 * AutocompleteSearchEvent and goes to a lazily built ServerSideSearchManager. The manager's task
 * calls the community service off the main thread and posts HashtagSearchCompleteEvent, and the
 * main-thread handler passes those results to the adapter. A tap toggles a name in mSelectedTags,
 * the same list object the adapter and newInstance's getTags share, and then refreshes the adapter
 * and the search view. The Add menu item posts FilterDoneEvent with true and Up posts it with
 * false; both carry the current list. The fragment registers with EventBus in onResume and
 * unregisters in onDestroy.
 */
package co.eldador.app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.events.ui.AutocompleteSearchEvent;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Tagpage;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.search.events.FilterDoneEvent;
import co.eldador.app.search.events.SearchExceptionEvent;
import co.eldador.app.ui.fragments.BaseFragment;
import co.eldador.app.ui.viewcomponents.AutocompleteSearchView;
import co.eldador.app.utilities.ServerSideSearchManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment responsible for providing hashtag filter search.
 */
public class HashtagSearchFilterFragment extends BaseFragment implements HashtagSearchAdapter.HashtagItemClickListener {

    /**
     * Layout that the AutocompleteSearchView wraps in onCreateView.
     */
    @BindView(R.id.search_view)
    View mSearchViewLayout;
    /**
     * Uses the location_recyclerview id from the shared multi-location layout, which this fragment
     * also inflates.
     */
    @BindView(R.id.location_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Built on first use by getSearchManager.
     */
    ServerSideSearchManager mServerSideSearchManager;
    HashtagSearchAdapter mAdapter;
    SearchModelController mModelController;
    AutocompleteSearchView mSearchView;
    /**
     * Replaced in newInstance by the list from the controller's getTags, then changed in place by
     * onItemClick.
     */
    List<String> mSelectedTags = new ArrayList<>();

    /**
     * Sets the controller and the starting selection directly on the new fragment; the selection
     * is the list getTags returns, with no copy made here.
     */
    public static HashtagSearchFilterFragment newInstance(SearchModelController modelController) {
        HashtagSearchFilterFragment searchFragment = new HashtagSearchFilterFragment();
        searchFragment.mModelController = modelController;
        searchFragment.mSelectedTags = modelController.getTags();
        return searchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_location_search, container, false);
        ButterKnife.bind(this, view);

        // The search view is typed as TAGS.
        mSearchView = new AutocompleteSearchView(mSearchViewLayout);
        mSearchView.setType(FokoTypes.FilterSearchType.TAGS);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts from the selection, which newInstance takes from the controller's
        // tags. Later toggles pass mSelectedTags to it explicitly.
        mAdapter = new HashtagSearchAdapter(this, mSelectedTags);
        mRecyclerView.setAdapter(mAdapter);

        setHasOptionsMenu(true);
        // Requests results before any text is typed, so the list is filled when the screen opens.
        loadInitial();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by others so that only the filter menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_search_filters, menu);

        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        if (parentActivity instanceof SearchActivity) {
            parentActivity.getSupportActionBar().setTitle(R.string.hashtag_filter_title);
        }

        // The action_clear_filters item is reused as an Add button: the title becomes "add", the
        // icon is removed, and a tap confirms the selection through finish().
        MenuItem addFilter = menu.findItem(R.id.action_clear_filters);
        addFilter.setTitle(R.string.add);
        addFilter.setOnMenuItemClickListener(item -> {
            finish();
            return true;
        });
        addFilter.setIcon(0);
        addFilter.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up cancels the filter by posting a false FilterDoneEvent; the title is reset only
            // when the host is MainActivity.
            case android.R.id.home:
                cancel();

                AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
                if (parentActivity instanceof MainActivity) {
                    parentActivity.getSupportActionBar().setTitle("");
                }

                return true;
            default:
                // Returning false leaves other items to other handlers.
                return false;
        }
    }

    /**
     * Toggles by name, for example selected ["a"]: tapping "a" gives [] and tapping "b" gives
     * ["a", "b"]; the adapter and search view then redraw from the same list.
     */
    @Override
    public void onItemClick(Tagpage tagpage) {
        if (mSelectedTags.contains(tagpage.getName())) {
            mSelectedTags.remove(tagpage.getName());
        } else {
            mSelectedTags.add(tagpage.getName());
        }

        mAdapter.updateSelectedTags(mSelectedTags);
        mSearchView.updateViewWithData(mSelectedTags);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard prevents a second registration when onResume runs again after a pause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only at destroy keeps events arriving while the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void finish() {
        EventBus.getDefault().post(new FilterDoneEvent(true, mSelectedTags, FokoTypes.FilterSearchType.TAGS));
    }

    /**
     * Carries the same list, so it includes every toggle made during this session.
     */
    public void cancel() {
        EventBus.getDefault().post(new FilterDoneEvent(false, mSelectedTags, FokoTypes.FilterSearchType.TAGS));
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread.
     */
    public void onEventMainThread(AutocompleteSearchEvent event) {
        search(event.getSearch());
    }

    public void onEventMainThread(HashtagSearchCompleteEvent event) {
        mAdapter.updateData(event.getResults());
    }

    public void search(String text) {
        getSearchManager().onQueryTextChange(text);
    }

    public void loadInitial() {
        getSearchManager().loadInitialData();
    }

    private ServerSideSearchManager getSearchManager() {
        if (mServerSideSearchManager == null) {
            // Each run builds an AsyncExecutor whose exceptions are posted as SearchExceptionEvent
            // instead of results.
            mServerSideSearchManager = new ServerSideSearchManager(() -> AsyncExecutor.builder()
                    .failureEventType(SearchExceptionEvent.class)
                    .build()
                    .execute(() -> {
                        CommunityService apiService = RestAPIFactory.create(CommunityService.class);
                        String communityId = FokoSession.getInstance().getCurrentCommunityId();
                        // Reads the manager's search text when the task runs, not when it was
                        // queued.
                        List<Tagpage> tagpages = apiService.searchTagpages(communityId, mServerSideSearchManager.getSearchText(),
                                0, 0);

                        // Posted from the background thread; onEventMainThread above gets it on
                        // the main thread.
                        EventBus.getDefault().post(new HashtagSearchCompleteEvent(tagpages));
                    }));
        }
        return mServerSideSearchManager;
    }

    /**
     * Non-static inner class that carries one batch of results to onEventMainThread.
     */
    public class HashtagSearchCompleteEvent {
        List<Tagpage> mResults;

        public HashtagSearchCompleteEvent(List<Tagpage> results) {
            mResults = results;
        }

        public List<Tagpage> getResults() {
            return mResults;
        }
    }
}
