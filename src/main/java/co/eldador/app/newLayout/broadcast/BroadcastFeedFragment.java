/*
 * Shows a community's broadcast channel as a pull-to-refresh, endlessly scrolling list. A
 * parcelable BroadcastFeedModelController holds the item data set that the BroadcastFeedAdapter
 * reads, and loading, inserting, replacing and paging all go through it. Results come back as
 * EventBus events whose main-thread handlers swap between the list and an error panel and stop the
 * refresh spinner. Scroll callbacks collect the visible broadcast ids and set a flag, and the next
 * scroll-idle callback acts on that flag to mark messages as read.
 */
package co.eldador.app.newLayout.broadcast;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.BroadcastFeedItemClickCommand;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.broadcast.events.BroadcastAttachmentClickEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastAudienceUpdatedEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastCreatedEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastFeedItemClickEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastMarkAsReadEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastUpdatedEvent;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.DocumentLoader;

import de.greenrobot.event.EventBus;

/**
 * Feed screen for broadcast messages; the view fields are filled by ButterKnife when onCreateView
 * binds the inflated layout.
 */
public class BroadcastFeedFragment extends EndlessScrollingFragment {

    private static final String TAG = "BroadcastFragment";

    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.broadcast_feed_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.network_error_layout)
    ConstraintLayout mNetworkErrorLayout;
    @BindView(R.id.network_error_message)
    TextView mNetworkErrorMessage;
    @BindView(R.id.broadcast_feed_recyclerview)
    RecyclerView mBroadcastFeedRecyclerView;

    private BroadcastFeedModelController mModelController;
    private BroadcastFeedAdapter mAdapter;
    /**
     * Root view kept across onCreateView calls so the layout is inflated, bound and loaded only
     * once per fragment instance.
     */
    private View view;
    /**
     * Set while scrolling once the read-list position falls inside the visible range, and cleared
     * and acted on when scrolling idles.
     */
    private boolean mShouldMarkBroadcastAsRead;
    /**
     * Read in init and reused by showErrorLayout, so it stays null if init ran without an
     * activity.
     */
    private String mChannelName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start builds the controller from the optional "BroadcastUnreadId" argument; a
        // recreated fragment restores the same controller from saved state instead.
        if (savedInstanceState == null) {
            String broadcastUnreadId = getArguments() != null ? getArguments().getString("BroadcastUnreadId") : null;
            mModelController = new BroadcastFeedModelController(broadcastUnreadId);
        } else {
            mModelController = savedInstanceState.getParcelable("MODEL_CONTROLLER");
        }

        // The adapter wraps the controller's own item data set, so changes made by the controller
        // appear after notifyDataSetChanged.
        mAdapter = new BroadcastFeedAdapter(mModelController.mItemDataSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips re-binding, re-initialising and a second loadData when
        // the view is requested again.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_broadcast_feed, container, false);
        ButterKnife.bind(this, view);
        init();
        setupFeedView();
        loadData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("MODEL_CONTROLLER", mModelController);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes false here, while the scroll-idle path passes true, and then reloads the unread
        // broadcast id.
        mModelController.markBroadcastMessages(false);
        mModelController.loadUnreadBroadcastId();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The guard avoids registering twice, because EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void init() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Without an activity the toolbar, title and channel name are all left unset.
        if (activity != null) {
            activity.setSupportActionBar(mActivityToolbar);
            ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            mChannelName = FokoSession.getInstance().getCurrentCommunity().getSettings().getBroadcastChannelName(getContext());
            mActionbarTitle.setText(mChannelName);
            BrandingHelper.setTextViewCompoundDrawable(getContext(), mActionbarTitle, R.drawable.ic_broadcast, R.color.accent, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            // Padding between the icon and the title text, in pixels.
            mActionbarTitle.setCompoundDrawablePadding(16);
        }
    }

    private void setupFeedView() {
        hideLoadingIndicator();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        mBroadcastFeedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBroadcastFeedRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        loadData();
    }

    /**
     * Turns the spinner on before the request, and only the network success or error handlers turn
     * it off.
     */
    private void loadData() {
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.loadBroadcastMessages();
    }

    private void showData() {
        mBroadcastFeedRecyclerView.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
    }

    private void showErrorLayout() {
        // The channel name is formatted into the string resource, and the result is parsed as HTML
        // so markup in the resource is rendered.
        mNetworkErrorMessage.setText(Html.fromHtml(getString(R.string.network_error_message, mChannelName)));
        mBroadcastFeedRecyclerView.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

   @SuppressWarnings("unused")
   public void onEventMainThread(NetworkSuccessEvent event) {
        showData();
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(NetworkErrorEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        showErrorLayout();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastMarkAsReadEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastFeedItemClickEvent event) {
        // Only acts when the nav host currently holds a broadcast feed, so clicks posted while
        // another screen is showing are ignored.
        if (isCurrentFragment()) {
            Invoker.storeAndExecute(new BroadcastFeedItemClickCommand(getActivity(), event.getBroadcastMessage()));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastAttachmentClickEvent event) {
        if (isCurrentFragment()) {
            Document document = event.getBroadcastAttachment();

            // Attachments flagged as disabled are not opened.
            if (!document.getIsDisabled()) {
                new DocumentLoader(getContext(), document).execute();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastCreatedEvent event) {
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.insertBroadcastMessage(event.getBroadcastMessage());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastAudienceUpdatedEvent event) {
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.insertBroadcastMessage(event.getBroadcastMessage());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastUpdatedEvent event) {
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.replaceBroadcastMessage(event.getBroadcastMessage());
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBroadcastFeedRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void reloadFeedRequest(boolean indicator) {

    }

    /**
     * Paging is handed to the controller; the three empty overrides above leave those scroll and
     * reload hooks unused.
     */
    @Override
    protected void requestNextPage() {
       mModelController.requestNextPage();
    }

    @Override
    protected void onScrollingFeed(int firstVisiblePosition, int lastVisiblePosition, View firstChild) {
        super.onScrollingFeed(firstVisiblePosition, lastVisiblePosition, firstChild);

        int readListPosition = mModelController.getReadListPosition();
        // For example, with a read-list position of 3 and a last visible position of 7, the flag
        // is set unless the list is already at its top and cannot scroll up; a negative position
        // never sets it.
        if (readListPosition >= 0 && readListPosition < lastVisiblePosition && mBroadcastFeedRecyclerView.canScrollVertically(FokoConstants.SCROLL_UP)) {
            mShouldMarkBroadcastAsRead = true;
        }

        // Runs on every scroll callback, so the ids to mark follow the latest visible range.
        mModelController.generateBroadcastIdsToMarkAsRead(firstVisiblePosition, lastVisiblePosition);
    }

    @Override
    protected void onScrollIdledFeed(int firstVisiblePosition, int lastVisiblePosition) {
        super.onScrollIdledFeed(firstVisiblePosition, lastVisiblePosition);

        // The flag is cleared before marking, so the next idle event does nothing unless scrolling
        // sets it again.
        if(mShouldMarkBroadcastAsRead) {
            mShouldMarkBroadcastAsRead = false;
            mModelController.markBroadcastMessages(true);
            mModelController.loadUnreadBroadcastId();
        }
    }

    /**
     * True if any BroadcastFeedFragment is among the nav host's child fragments, not only this
     * instance; false when there is no nav host fragment.
     */
    private boolean isCurrentFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment navFragment = fragmentManager.findFragmentById(R.id.nav_host_fragment);
        if (navFragment != null && navFragment.getChildFragmentManager() != null) {
            List<Fragment> fragments = navFragment.getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof BroadcastFeedFragment) {
                    return true;
                }
            }
        }
        return false;
    }
}
