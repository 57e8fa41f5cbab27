/*
 * Base screen for browsing docs: a swipe-to-refresh RecyclerView driven by a DocsModelController,
 * which is assigned outside this class along with the adapter. The first resume with a controller
 * shows the spinner and loads the data; pull-to-refresh, the update banner and endless scrolling
 * call reload or load-more on the controller. Controller updates and taps in the rows arrive as
 * event-bus events handled on the main thread. These handlers redraw the adapter, switch the list
 * mode, set the sort, or open a document or folder. Search text from the toolbar is delayed
 * through a main-thread handler before it reaches the controller.
 */
package co.eldador.app.newLayout.docs;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.DocsFolderClickCommand;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.docs.events.DocsDataDidUpdateEvent;
import co.eldador.app.newLayout.docs.events.DocsDocumentViewDidClickEvent;
import co.eldador.app.newLayout.docs.events.DocsFolderViewDidClickEvent;
import co.eldador.app.newLayout.docs.events.ListHeaderViewDidToggleModeEvent;
import co.eldador.app.newLayout.docs.events.SortHeaderViewDidSortEvent;
import co.eldador.app.newLayout.docs.events.SortHeaderViewDidToggleModeEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.ui.fragments.ShareFragment;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.AnimationLessLinearLayoutManager;
import co.eldador.app.utilities.DocumentLoader;

public abstract class DocsFragment extends EndlessScrollingFragment implements SearchView.OnQueryTextListener
{
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.update_banner) RelativeLayout mUpdateBanner;

    /**
     * Both are set outside this class; onCreateView attaches mAdapter, and only onResume checks
     * the controller for null.
     */
    DocsModelController mModelController;
    DocsAdapter mAdapter;

    /**
     * Created on the first query change; it holds the pending delayed search.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;

    /**
     * Stays true until the first resume that finds a controller, so only that resume starts a full
     * load.
     */
    private boolean shouldReloadOnResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called and add the search item.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_basic_swiperefresh_recyclerview, container, false);
        ButterKnife.bind(this, rootView);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());

        mRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.white));
        mRecyclerView.setAdapter(mAdapter);
        // Tells the RecyclerView that adapter changes never alter its own size, which lets it skip
        // a full relayout.
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new AnimationLessLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReloadOnResume && mModelController != null) {
            shouldReloadOnResume = false;

            // Show the loading spinner while the data loads.
            mSwipeRefreshLayout.setRefreshing(true);
            mModelController.loadData();

        } else if (mModelController != null) {
            // Later resumes only rebuild the rows when the item list has been emptied, and they do
            // not call loadData.
            if (mModelController.mItemDataSet.mRecyclerViewItems.size() == 0) {
                mModelController.mItemDataSet.generateItems();
            }
        }
    }

    @Override
    public void onDetach() {
        // Cancels a pending delayed search so that it does not reach the controller after the
        // fragment leaves its activity.
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        // brand icon
        MenuItem searchItem = menu.findItem(R.id.action_search);
        BrandingHelper.setMenuItemIcon(getContext(), searchItem, R.drawable.ic_nav_search_black,
            FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        // config searcher
        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =(SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the view to the activity's searchable configuration; query changes still go to
        // this fragment's listener.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
    }

    @OnClick(R.id.update_banner)
    public void onClickUpdateBanner() {
        refresh();
    }

    /**
     * Shared by pull-to-refresh and the update banner: it hides the banner, shows the spinner and
     * asks for a full reload; the spinner stops when DocsDataDidUpdateEvent is handled.
     */
    private void refresh() {
        mUpdateBanner.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.reloadData();
    }

    ///////////////////////////////////////////////////
    // Event Handlers
    ///////////////////////////////////////////////////

    public void onEventMainThread(DocsDataDidUpdateEvent event) {
        // Ends the spinner started by onResume or refresh.
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(ListHeaderViewDidToggleModeEvent event) {
        // Switching the mode changes the rows, so the whole adapter is redrawn.
        mModelController.toggleListMode();
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(DocsDocumentViewDidClickEvent event) {
        // In picker mode the tapped document becomes an argument of the ShareFragment found by
        // tag, which then replaces the container content; otherwise DocumentLoader handles the
        // document.
        if (mModelController.isPickerMode()) {
            Bundle args = new Bundle();
            args.putParcelable("document", event.getDocument());

            ShareFragment fragment = (ShareFragment) getActivity()
                    .getSupportFragmentManager()
                    .findFragmentByTag("share_fragment_tag");
            fragment.setArguments(args);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();

        } else {
            DocumentLoader documentLoader = new DocumentLoader(getContext(), event.getDocument());
            documentLoader.execute();
        }
    }

    public void onEventMainThread(DocsFolderViewDidClickEvent event) {
        Folder folder = event.getFolder();

        Bundle args = new Bundle();
        args.putParcelable("folder", folder);
        // Both the parcelable folder and its id are passed on; picker mode also sets
        // isDocumentPickerMode for the command.
        args.putString("folderId", folder.getId());

        if (mModelController.isPickerMode()) {
            args.putBoolean("isDocumentPickerMode", true);
            Invoker.storeAndExecute(new DocsFolderClickCommand(this, args));
        } else  {
            Invoker.storeAndExecute(new DocsFolderClickCommand(this, args));
        }
    }

    public void onEventMainThread(SortHeaderViewDidSortEvent event) {
        // Sorting is handed to the controller; this handler does not redraw the adapter itself.
        mModelController.setSort(event.getField(), event.getDirection());
    }

    public void onEventMainThread(SortHeaderViewDidToggleModeEvent event) {
        mModelController.toggleListMode();
        mAdapter.notifyDataSetChanged();
    }

    ///////////////////////////////////////////////////
    // OVERRIDES
    ///////////////////////////////////////////////////

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void requestNextPage() {
        // Paging hook of the endless-scrolling base, forwarded to the controller's load-more.
        mModelController.loadMoreData();
    }

    @Override
    protected void onScrollingDown() {
        // no-op (empty function)
    }

    @Override
    protected void onScrollingUp() {
        // no-op (empty function)
    }

    @Override
    protected void reloadFeedRequest(boolean isNewPostLoad) {
        // no-op (empty function)
    }

    ///////////////////////////////////////////////////
    // Searching
    ///////////////////////////////////////////////////

    @Override
    public boolean onQueryTextChange(String search) {
        if (searchHandler == null) {
            // Bound to the main looper, so the delayed search runs on the UI thread.
            searchHandler = new Handler(Looper.getMainLooper());
        }

        // Clear a previous search runnables that haven't yet executed yet.
        searchHandler.removeCallbacks(searchRunnable);

        // An empty query, such as after the field is cleared, is searched at once without waiting
        // out the delay.
        if (search.isEmpty()) {
            // If empty, search immediately without delay
            mModelController.search(search);

        } else {
            // Configure runnable and post with delay
            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    mModelController.search(search);
                }
            };
            searchHandler.postDelayed(searchRunnable, FokoConstants.SEARCH_DEBOUNCE_MS);	// debounce massive search requests
        }

        // Returning true marks the change as handled.
        return true;
    }

    /**
     * Returning true stops the SearchView's default submit action, which would otherwise launch a
     * search intent through the searchable info.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // See onQueryTextChange
        return true;
    }
}
