/*
 * Screen that lists reviewer tasks in an endless-scrolling RecyclerView and switches between a
 * loading layout, the list and a network error layout. Views are bound first. Then init builds the
 * model controller from the taskType and taskRangeType arguments, along with the adapter over the
 * controller's data set. A load then starts if a connection exists. The controller fetches pages
 * and posts NetworkSuccessEvent or NetworkErrorEvent, which the onEventMainThread methods turn
 * into the list or the error layout. An options-change event reloads the list with a new type and
 * range.
 */
package co.eldador.app.newLayout.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerOverviewOptionsChangeEvent;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.AndroidUtil;

public class DashboardReviewerTaskOverviewFragment extends EndlessScrollingFragment {

    @BindView(R.id.dashboard_recyclerview)
    RecyclerView mDashboardRecyclerView;
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.dashboard_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.dashboard_reviewer_task_overview_loading)
    ConstraintLayout mDashboardReviewerTaskOverviewLoading;
    @BindView(R.id.network_error_layout) ConstraintLayout mNetworkErrorLayout;
    @BindView(R.id.network_error) TextView mNetworkError;
    @BindView(R.id.network_error_message) TextView mNetworkErrorMessage;
    @BindView(R.id.network_error_description) TextView mNetworkErrorDescription;

    /**
     * Milliseconds to wait after an options change before showing the loading layout and
     * reloading.
     */
    private static final int DELAY_TIME_FOR_LOADING_LAYOUT = 350;

    private Context mContext;
    private DashboardReviewerTaskOverviewAdapter mAdapter;
    private DashboardReviewerTaskOverviewModelController mModelController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_dashboard_reviewer_task_overview, container, false);
        // Binding must come first: init sets the toolbar and title views, and setupFeedView needs
        // the adapter that init creates.
        ButterKnife.bind(this, layout);
        this.init();
        setupFeedView();
        this.checkNetworkAndLoad();

        return layout;
    }

    private void setupFeedView(){
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        // Pull-to-refresh repeats the connection check and restarts from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            checkNetworkAndLoad();
        });
        // The refresh indicator starts spinning here; loadData, the error layout or the event
        // handlers turn it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mDashboardRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.primary));
        mDashboardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDashboardRecyclerView.setAdapter(mAdapter);
    }

    public void init() {
        mContext = getContext();
        // Both argument strings must exactly match enum constant names, or valueOf throws. A
        // missing argument bundle or a missing string also fails here.
        mModelController = new DashboardReviewerTaskOverviewModelController(mContext, FokoTypes.ReviewerTaskType.valueOf(getArguments().getString("taskType")), FokoTypes.ReviewerTaskRangeType.valueOf(getArguments().getString("taskRangeType")));
        mAdapter = new DashboardReviewerTaskOverviewAdapter(mModelController.mDataSet);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mActivityToolbar);

            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The title is only set when there is a host activity.
            mActionbarTitle.setText(mContext.getResources().getString(R.string.dashboard_reviewer_tasks_overview_fragment_title));
        }
    }

    private void checkNetworkAndLoad(){
        // With no connection nothing is requested, and the error layout shows at once.
        if (!NetworkController.hasActiveConnection()) {
            showErrorLayout();
        }
        else {
            loadData();
        }
    }

    /**
     * Reached after a page arrives: shows the list and redraws all rows, because the change is not
     * reported item by item.
     */
    public void onEventMainThread(NetworkSuccessEvent event) {
        showData();
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showData() {
        mDashboardReviewerTaskOverviewLoading.setVisibility(View.GONE);
        mDashboardRecyclerView.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
    }

    private void loadData() {
        showLoading();
        mModelController.loadDashboardReviewerOverviewTasks();
        // The swipe indicator is dropped right away. Until an event arrives, the loading layout
        // shows progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Any failed request, whether a first page or a later page, replaces the list with the error
     * layout.
     */
    public void onEventMainThread(NetworkErrorEvent event) {
        showErrorLayout();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showErrorLayout(){
        mNetworkError.setText(getContext().getResources().getString(R.string.error_connection_title));

        // The connection message is a format string, filled with the dashboard name and rendered
        // as HTML.
        String message = getString(R.string.error_connection_message, getString(R.string.dashboard));
        mNetworkErrorMessage.setText(Html.fromHtml(message));

        mDashboardReviewerTaskOverviewLoading.setVisibility(View.GONE);
        mDashboardRecyclerView.setVisibility(View.GONE);

        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mNetworkErrorDescription.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mDashboardRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void requestNextPage() {
        mModelController.requestNextPage();
    }

    public void onEventMainThread(DashboardReviewerOverviewOptionsChangeEvent event) {
        // A Handler created with no arguments uses the current thread's looper, which is the main
        // thread in this method. The runnable captures the event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                // Reloads from the first page with the event's type and range; the controller
                // picks the matching sort itself.
                mModelController.loadDashboardReviewerOverviewTasks(event.getTaskType(), event.getTaskRangeType());
            }
        }, DELAY_TIME_FOR_LOADING_LAYOUT);
    }

    /**
     * The three states exclude each other: showLoading, showData and showErrorLayout each set all
     * three layouts.
     */
    private void showLoading(){
        mDashboardReviewerTaskOverviewLoading.setVisibility(View.VISIBLE);
        mDashboardRecyclerView.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollingDown() {}

    @Override
    protected void onScrollingUp() {}

    @Override
    protected void reloadFeedRequest(boolean fromNoConnectionState) {

    }
}
