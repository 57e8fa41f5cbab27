/*
 * Runs the search screen: a query field in the options menu, a type spinner, a filter button, an
 * overflow menu and a paged list of results. Query text and spinner choices are written into the
 * shared SearchModelController, which runs the searches; results come back on the main thread as
 * SearchEvent and either replace the adapter's list (first page) or extend it. requestNextPage,
 * the paging hook of EndlessScrollingFragment, asks the same controller for more. Share and bulk
 * download run off the main thread and report back as events, and filter editing is handled either
 * by the host SearchActivity or by child fragments swapped into this one and popped on
 * FilterDoneEvent.
 */
package co.eldador.app.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectMessageViewCommand;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.SearchService;
import co.eldador.app.fokoud.models.Search;
import co.eldador.app.fokoud.models.SearchRequest;
import co.eldador.app.fokoud.models.SearchResponse;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.search.events.FilterDoneEvent;
import co.eldador.app.search.events.SearchEvent;
import co.eldador.app.search.events.SearchIconClickEvent;
import co.eldador.app.search.events.SearchShareEvent;
import co.eldador.app.search.events.SearchShareExceptionEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.MenuHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;

/**
 * The fragment is itself the listener for the SearchView's query, close and search-icon clicks,
 * the overflow popup, touches on the scroll view and taps on result items.
 */
public class SearchFragment extends EndlessScrollingFragment
        implements SearchView.OnQueryTextListener, PopupMenu.OnMenuItemClickListener,
        View.OnTouchListener, SearchAdapter.SearchItemClickListener, SearchView.OnCloseListener,
        View.OnClickListener {

    public static final String CONTENT_TYPE_COMMENT = "Comment";
    /**
     * Used both as the argument key in newInstance and as the activity intent extra read in
     * onCreateOptionsMenu.
     */
    public static final String HASHTAG_FILTER = "filter";
    private static final String TAG = "SearchFragment";
    /**
     * Built with this fragment as its SearchItemClickListener, so a tapped result reaches
     * onClick(String, String, String); being final, the same adapter and its data outlive a
     * re-created view.
     */
    private final SearchAdapter mSearchAdapter = new SearchAdapter(this);
    private Context mContext;
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.recycler_view) RecyclerView mSearchResultsRecyclerView;
    @BindView(R.id.result_number_container) RelativeLayout mResultNumberContainer;
    @BindView(R.id.spinner_result_container) LinearLayout mSpinnerResultContainer;
    @BindView(R.id.filter_container) LinearLayout mFilterContainer;
    @BindView(R.id.no_result_container) LinearLayout mNoResultTextContainer;
    @BindView(R.id.search_spinner_type) Spinner mSearchType;
    @BindView(R.id.search_filter_button) Button mSearchFilterButton;
    @BindView(R.id.search_result_number) TextView mSearchResultNumber;
    @BindView(R.id.search_scroll_view) ScrollView mScrollView;
    @BindView(R.id.search_overflow_button) ImageView mOverflowButton;
    @BindView(R.id.search_view_container) View mSearchContainer;
    @BindView(R.id.no_search_results) TextView mNoSearchResults;
    @BindView(R.id.try_changing_filter) TextView mTryChangingFilter;
    /**
     * Shared state for query, search type, media type, channel type and filters; it also loads
     * pages. Set by newInstance, or in onCreateView when missing.
     */
    private SearchModelController mModelController;
    private SearchView mSearchView;
    private NoScrollLayoutManager mFeedLayoutManager;
    /**
     * True until the first onCreateOptionsMenu; afterwards a re-created menu restores the
     * controller's query instead of applying the hashtag extra again.
     */
    private boolean initialLoad = true;

    /**
     * The filter goes into the arguments bundle, but the controller is only assigned to a field,
     * so it is absent when the system re-creates the fragment; onCreateView covers that case.
     */
    public static SearchFragment newInstance(String filter, SearchModelController modelController) {
        SearchFragment searchFragment = new SearchFragment();

        Bundle arguments = new Bundle();
        arguments.putString(HASHTAG_FILTER, filter);
        searchFragment.setArguments(arguments);

        searchFragment.mModelController = modelController;
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and mSearchView is never created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler_view_search_activity_fragment, container,
                false);

        // Binding must come before any view field is used below.
        ButterKnife.bind(this, v);

        // A fragment the system re-creates has no controller: it takes its search screen's, or a
        // new one.
        if (mModelController == null) {
            mModelController = getActivity() instanceof SearchActivity
                    ? ((SearchActivity) getActivity()).mModelController : new SearchModelController();
        }

        mContext = getContext();
        BrandingHelper.setViewBackground(mContext, mSearchContainer, R.drawable.wfs_gradient_nav_bar);

        // The layout manager is built from the application context rather than the activity.
        mFeedLayoutManager = new NoScrollLayoutManager(getActivity().getApplicationContext());

        mSearchResultsRecyclerView.setHasFixedSize(true);

        mSearchResultsRecyclerView.setAdapter(mSearchAdapter);
        mSearchResultsRecyclerView.setLayoutManager(mFeedLayoutManager);

        // Any change of scroll state hides the soft keyboard.
        mSearchResultsRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        closeKeyboard(mSearchView);
                    }
                });

        // onTouch hides the keyboard and returns false, so the scroll view still handles the
        // touch.
        mScrollView.setOnTouchListener(this);

        // Forwards spinner selections to onItemSelected; this replaces the listener the binding
        // class set during bind, which called the same method.
        mSearchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SearchFragment.this.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Run only after the controller has been resolved above, since the label reads its filter
        // count.
        updateFilterButtonText();

        mSearchResultsRecyclerView.addOnItemTouchListener(
                new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        // On a drag, the parent is asked not to intercept, so the list rather than
                        // the enclosing scroll view takes the gesture; returning false lets the
                        // list handle the event as usual.
                        if (e.getAction() == MotionEvent.ACTION_MOVE) {
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                    }
                });
        // The overflow button is hidden when the community allows neither share nor bulk download;
        // INVISIBLE keeps its space in the layout.
        if (!FokoSession.getInstance()
                .getCurrentCommunity()
                .getSettings()
                .canSearchShare() && !FokoSession.getInstance()
                .getCurrentCommunity()
                .getSettings()
                .canSearchBulkDownload()) {
            mOverflowButton.setVisibility(View.INVISIBLE);
        } else {
            mOverflowButton.setVisibility(View.VISIBLE);
        }
        BrandingHelper.setViewBackground(mContext, mOverflowButton, R.drawable.ic_nav_more_gray,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setTextViewTextColor(mContext, mSearchResultNumber,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setTextViewTextColor(mContext, mNoSearchResults,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setTextViewTextColor(mContext, mTryChangingFilter,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_search, menu);

        Activity activity = getActivity();
        SearchManager searchManager =
                (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        // Associate searchable configuration with the SearchView
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // mSearchView is first assigned here; code running before the menu exists sees null.
        mSearchView = (SearchView) searchMenuItem.getActionView();
        // Takes the searchable configuration declared for the host activity's component.
        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(activity.getComponentName()));
        mSearchView.setOnQueryTextListener(this);
        // Shows the field expanded rather than as an icon.
        mSearchView.setIconified(false);
        // Closing posts SearchIconClickEvent(true) and tapping the search icon posts
        // SearchIconClickEvent(false).
        mSearchView.setOnCloseListener(this);
        mSearchView.setOnSearchClickListener(this);

        // On the first menu creation a HASHTAG_FILTER extra becomes a submitted query, so
        // onQueryTextSubmit runs; for example an extra of "sale" gives "#sale". Later creations
        // only put back the controller's query without submitting it.
        if (!initialLoad) {
            mSearchView.setQuery(mModelController.getQuery(), false);
        } else if (getActivity().getIntent().hasExtra(HASHTAG_FILTER)) {
            mSearchView.setQuery("#" + getActivity().getIntent().getStringExtra(HASHTAG_FILTER),
                    true);
        }
        initialLoad = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops event delivery while the fragment is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Hides the keyboard tied to the search field as the fragment goes away.
        closeKeyboard(mSearchView);
    }

    /**
     * Colours the button, then sets its label: a fixed string for zero filters, otherwise a plural
     * chosen by the count and formatted with it, e.g. 3 filters picks the plural form for 3 and
     * fills in 3.
     */
    public void updateFilterButtonText() {
        BrandingHelper.setButtonTextColor(mContext, mSearchFilterButton,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        if (mModelController.getFilterCount() == 0) {
            mSearchFilterButton.setText(R.string.filters_button_title_zero);
        } else {
            mSearchFilterButton.setText(getResources().getQuantityString(R.plurals.filter_button_title, mModelController.getFilterCount(), mModelController.getFilterCount()));
        }
    }

    /**
     * Returning true tells SearchView the submit is handled, so it does not run its own default
     * search action.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {

        // update text
        mModelController.updateSearchQuery(s);

        // close keyboard
        closeKeyboard(mSearchView);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {

        // Every keystroke updates the controller's query, so searching follows typing without a
        // submit.
        mModelController.updateSearchQuery(s);

        // The change counts as handled only while the fragment is visible.
        return isVisible();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mSearchResultsRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mSearchAdapter;
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {
    }

    @Override
    protected void reloadFeedRequest(boolean ignoreCache) {
        Logger.i(TAG, "reloadFeedRequest");
    }

    /**
     * Shows the adapter's page loading indicator before asking the controller for the next page;
     * that page arrives as a SearchEvent with isFirstPage false and is appended.
     */
    @Override
    protected void requestNextPage() {

        Logger.i(TAG, "requestNextPage");

        getAdapter()
                .showPageLoadingIndicator();

        mModelController.loadNextPage();
    }

    /**
     * With a non-null result and a count above zero, the first page sets the count label, hides
     * the no-result message and replaces the list, while later pages append. With no results, only
     * a first page switches to the empty view; an empty later page leaves the list as it is.
     */
    public void onEventMainThread(SearchEvent event) {

        SearchResponse searchResult = event.getSearchResult();

        if (searchResult != null && searchResult.getCount() > 0) {

            ArrayList<Search> searchedData = event.getSearchResult()
                    .getResults();

            if (event.isFirstPage()) {
                //Search Result Number Text
                mResultNumberContainer.setVisibility(View.VISIBLE);

                String resultsString = "";

                // A count of 1 takes the singular string; any other count, e.g. 42, uses
                // search_result_total formatted with 42.
                if (searchResult.getCount() == 1) {
                    resultsString = getResources().getString(R.string.search_result_total_one);
                } else {
                    resultsString = getResources().getString(R.string.search_result_total);
                }

                mSearchResultNumber.setText(
                        String.format(resultsString, searchResult.getCount()));

                mNoResultTextContainer.setVisibility(View.GONE);

                mSearchAdapter.updateData(searchedData);

                mSearchResultsRecyclerView.setVisibility(View.VISIBLE);
                mSearchResultsRecyclerView.setAdapter(mSearchAdapter);
            } else {
                mSearchAdapter.appendData(searchedData);
            }
        } else {
            if (event.isFirstPage()) {
                setEmptyResultView();
            }
        }
    }

    /**
     * Hides the loading indicator started in onShareClick and sends the returned link as plain
     * text through the system chooser.
     */
    public void onEventMainThread(SearchShareEvent event) {
        hideLoadingIndicator();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, event.getSearchShareResponse()
                .getLink());
        startActivity(Intent.createChooser(shareIntent, "Share URL"));
    }

    /**
     * Hides the loading indicator either way; the ready dialog appears only when the response
     * reports success.
     */
    public void onEventMainThread(BulkDownloadEvent event) {
        hideLoadingIndicator();

        if (event.getBulkDownloadResponse()
                .isSuccess()) {

            MenuHelper.BuildFileRequestReadyDialog(getActivity());
        }
    }

    /**
     * Returns early until the options menu has created the SearchView, so selections before then
     * start no search.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mSearchView == null) {
            return;
        }
        // All three types are reset to NONE first so settings from an earlier choice do not carry
        // over; then position 0 gives posts, 1 images (search and media type), 2 posts in DM
        // channels and 3 documents, and any other position leaves all NONE.
        mModelController.setMediaType(FokoTypes.MediaType.NONE);
        mModelController.setSearchType(FokoTypes.SearchType.NONE);
        mModelController.setChannelType(FokoTypes.SearchChannelType.NONE);
        switch (position) {
            case 0:
                mModelController.setSearchType(FokoTypes.SearchType.POST);
                break;
            case 1:
                mModelController.setSearchType(FokoTypes.SearchType.IMAGE);
                mModelController.setMediaType(FokoTypes.MediaType.IMAGE);
                break;
            case 2:
                mModelController.setSearchType(FokoTypes.SearchType.POST);
                mModelController.setChannelType(FokoTypes.SearchChannelType.DM);
                break;
            case 3:
                mModelController.setSearchType(FokoTypes.SearchType.DOCUMENT);
                break;
            default:

        }
        // Re-runs the current query text, or an empty one when the field has none, so the new
        // types take effect at once.
        String query = "";
        if (mSearchView.getQuery() != null) {
            query = mSearchView.getQuery().toString();
        }
        mModelController.updateSearchQuery(query);

        // The keyboard is closed only when hosted by SearchActivity; view here is the selected
        // spinner item.
        if (getActivity() instanceof SearchActivity) {

            closeKeyboard(view);
        }
    }

    /**
     * Inside SearchActivity it posts FilterButtonClickEvent for subscribers to act on; in any
     * other host it swaps SearchFiltersFragment, sharing this controller, into the search view
     * container.
     */
    @OnClick(R.id.search_filter_button)
    protected void filterButtonClicked() {
        closeKeyboard(mSearchView);
        if (getActivity() instanceof SearchActivity) {
            EventBus.getDefault().post(new FilterButtonClickEvent());
        } else {
            swapFragment(SearchFiltersFragment.newInstance(mModelController));
        }
    }

    @OnClick(R.id.search_overflow_button)
    public void onOverflowClick() {

        // The popup is anchored on the overflow button and reports item clicks to onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(getActivity(), mOverflowButton);

        popupMenu.setOnMenuItemClickListener(this);

        popupMenu.inflate(R.menu.menu_search_overflow);

        // Bulk download stays hidden on Zebra devices whatever the setting; elsewhere it follows
        // canSearchBulkDownload, and share follows canSearchShare.
        if (FokoApplication.isZebraDevice()) {
            popupMenu.getMenu()
                    .findItem(R.id.search_bulk_download)
                    .setVisible(false);
        } else {
            popupMenu.getMenu()
                    .findItem(R.id.search_bulk_download)
                    .setVisible(FokoSession.getInstance()
                            .getCurrentCommunity()
                            .getSettings()
                            .canSearchBulkDownload());
        }

        popupMenu.getMenu()
                .findItem(R.id.search_share)
                .setVisible(FokoSession.getInstance()
                        .getCurrentCommunity()
                        .getSettings()
                        .canSearchShare());

        popupMenu.show();
    }

    /**
     * Returns false for every item, including ones that match no case.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case (R.id.search_bulk_download):
                onBulkDownloadClick();
                break;
            case (R.id.search_share):
                onShareClick();
                break;
        }
        return false;
    }

    /**
     * There is nothing to download with no results. The indicator is shown once the confirmation
     * dialog is accepted. The request runs off the main thread, and its exception is posted as
     * BulkDownloadExceptionEvent.
     */
    private void onBulkDownloadClick() {
        if (mSearchAdapter.getItemCount() == 0) {
            return;
        }
        MenuHelper.BuildConfirmationDialog(getActivity(),
                R.string.bulk_download_title,
                R.string.bulk_download_search_description,
                (dialog, id) -> {
                    showLoadingIndicator();
                    AsyncExecutor.builder()
                        .failureEventType(BulkDownloadEvent.BulkDownloadExceptionEvent.class)
                        .build()
                        .execute(() -> {

                    // A service is created on each run and used once.
                    SearchService searchService =
                            RestAPIFactory.create(SearchService.class);

                    EventBus.getDefault()
                            .post(new BulkDownloadEvent(
                                    searchService.searchBulkDownload(getSearchRequest())));
                                });
                });
    }

    /**
     * Does nothing when the list is empty; otherwise shows the indicator and runs the request on
     * AsyncExecutor, posting SearchShareEvent on success, while an exception is posted as
     * SearchShareExceptionEvent.
     */
    private void onShareClick() {
        if (mSearchAdapter.getItemCount() == 0) {
            return;
        }

        showLoadingIndicator();

        AsyncExecutor.builder()
                .failureEventType(SearchShareExceptionEvent.class)
                .build()
                .execute(() -> {

            SearchService searchService =
                    RestAPIFactory.create(SearchService.class);

            EventBus.getDefault()
                    .post(new SearchShareEvent(
                            searchService.searchShareResponse(getSearchRequest())));
        });
    }

    /**
     * Built from the current community id and the controller's search query at the moment of the
     * call, which is on the background thread.
     */
    private SearchRequest getSearchRequest() {
        return new SearchRequest(FokoSession.getInstance()
                .getCurrentCommunityId(), mModelController.getSearchQuery());
    }

    /**
     * Returning false leaves the touch to be handled as usual after the keyboard is hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        closeKeyboard(v);
        return false;
    }

    /**
     * A channelType of "dm" opens the direct message view for that channel and post; anything
     * else, including null, opens the post detail view.
     */
    @Override
    public void onClick(String postId, String channelType, String channelId) {
        if (channelType != null && channelType.equals("dm")) {
            Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(getActivity(), channelId, postId));
        } else {
            Invoker.storeAndExecute(new LaunchPostDetailViewCommand(getActivity(), postId, false));
        }
    }

    /**
     * Skips when the fragment is detached or no input method service is returned; HIDE_NOT_ALWAYS
     * leaves a keyboard that was shown with SHOW_FORCED open.
     */
    private void closeKeyboard(View v) {

        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) getActivity().getApplicationContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The no-result message shows only for a non-empty query, so an empty search field leaves a
     * blank area; the count and list are hidden in both cases.
     */
    private void setEmptyResultView() {

        if (!mSearchView.getQuery()
                .toString()
                .isEmpty()) {
            mNoResultTextContainer.setVisibility(View.VISIBLE);
        }

        mResultNumberContainer.setVisibility(View.GONE);

        mSearchResultsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onClose() {
        EventBus.getDefault().post(new SearchIconClickEvent(true));
        return false;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new SearchIconClickEvent(false));
    }

    /**
     * Replaces the content of the search view container inside the child fragment manager and adds
     * it to the back stack under the fragment's class name, so FilterDoneEvent can pop it.
     */
    private void swapFragment(Fragment newFragment) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, R.anim.no_animation,
                        R.anim.no_animation, R.anim.push_out_right)
                .replace(R.id.search_view_container, newFragment)
                .addToBackStack(newFragment.getClass()
                        .getName())
                .commit();
    }

    /**
     * Same transaction and animations as swapFragment, but into settings_layout.
     */
    public void swapFilterFragment(Fragment newFragment) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, R.anim.no_animation,
                        R.anim.no_animation, R.anim.push_out_right)
                .replace(R.id.settings_layout, newFragment)
                .addToBackStack(newFragment.getClass()
                        .getName())
                .commit();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SearchFiltersFragment.FilterHeaderClickEvent event) {

        if (getActivity() instanceof MainActivity) {
            switch (event.getType()) {
                case USERS:
                    swapFilterFragment(UserSearchFilterFragment.newInstance(mModelController));
                    break;
                case TAGS:
                    swapFilterFragment(HashtagSearchFilterFragment.newInstance(mModelController));
                    break;
                case PLACES:
                    swapFilterFragment(LocationSearchFilterFragment.newInstance(mModelController,
                            FokoTypes.LocationSearchType.FOKOPLACES));
                    break;
                default:

            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FilterDoneEvent event) {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            updateFilterButtonText();
        }
    }

    /**
     * Reports vertical scrolling as always allowed, whatever the orientation.
     */
    private class NoScrollLayoutManager extends LinearLayoutManager {
        public NoScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return true;
        }
    }

    /**
     * Empty marker event posted by filterButtonClicked; as an inner class each instance holds a
     * reference to this fragment.
     */
    public class FilterButtonClickEvent {
    }
}
