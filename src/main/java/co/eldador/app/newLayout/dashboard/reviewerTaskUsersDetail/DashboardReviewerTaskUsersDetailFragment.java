/*
 * Shows the users working on one reviewer task as a paged list, with pull-to-refresh, a loading
 * layout and two error layouts. On creation it binds the views, builds a model controller from the
 * taskId, taskName and deeplink arguments, and attaches an adapter that reads the controller's
 * shared data set. It starts a load only when a connection is active. Results arrive as EventBus
 * events: a success event refreshes the adapter and shows the list, and an error event fills in
 * the technical error layout. Item and message-all events open a direct message or a dialog.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectMessageViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerMessageAllClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerTaskUsersItemClickEvent;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.Arrays;

/**
 * Supplies the recycler view, the adapter and the next-page request to EndlessScrollingFragment;
 * its scroll hooks and reloadFeedRequest are left empty.
 */
public class DashboardReviewerTaskUsersDetailFragment extends EndlessScrollingFragment {


    private Context mContext;
    /**
     * Owns the paging state and the data set that the adapter reads; created in init.
     */
    private DashboardReviewerTaskUsersDetailModelController mModelController;
    /**
     * Built on mModelController.mDataSet, so it shows whatever that data set last generated.
     */
    private DashboardReviewerTaskUsersDetailAdapter mAdapter;

    @BindView(R.id.dashboard_reviewer_task_users_detail_loading)
    ConstraintLayout mDashboardReviewerTaskUsersDetailLoading;

    @BindView(R.id.dashboard_recyclerview)
    RecyclerView mDashboardReviewerTaskUsersDetailRecyclerView;

    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;

    @BindView(R.id.dashboard_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shown when no connection is active, before any request is sent.
     */
    @BindView(R.id.connection_error_layout)
    ConstraintLayout mConnectionErrorLayout;

    /**
     * Shown when a request fails, and filled from the error's type, code and message.
     */
    @BindView(R.id.network_error_layout)
    ConstraintLayout mTechnicalErrorLayout;

    @BindView(R.id.network_error)
    TextView mNetworkError;

    @BindView(R.id.network_error_message)
    TextView mConnectionErrorMessage;

    @BindView(R.id.dashboard_network_error_message)
    TextView mNetworkErrorMessage;

    @BindView(R.id.network_error_description)
    TextView mNetworkErrorDescription;

    @BindView(R.id.dashboard_network_error_title)
    TextView mNetworkErrorTitle;

    @BindView(R.id.dashboard_network_error_response_code)
    TextView mNetworkErrorResponseCode;

    @BindView(R.id.dashboard_network_error_response_message)
    TextView mNetworkErrorResponseMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_reviewer_task_users_detail, container, false);
        // Binding has to come first, because init and setupFeedView use the bound toolbar, title,
        // refresh layout and recycler view.
        ButterKnife.bind(this, rootView);

        // init creates mAdapter, so it must run before setupFeedView hands the adapter to the
        // recycler view.
        init();
        setupFeedView();

        // The load starts only after the adapter is attached, so the success event has a list to
        // update.
        checkNetworkAndLoad();

        return rootView;
    }


    private void setupFeedView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);

        // A pull rechecks the connection and restarts the load from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> checkNetworkAndLoad());
        mSwipeRefreshLayout.setRefreshing(true);
        mDashboardReviewerTaskUsersDetailRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.primary));
        mDashboardReviewerTaskUsersDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDashboardReviewerTaskUsersDetailRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Requires fragment arguments holding taskId, taskName and deeplink; getArguments() returns
     * null when no arguments were set.
     */
    public void init() {
        mContext = getContext();
        mModelController = new DashboardReviewerTaskUsersDetailModelController(mContext,
                getArguments().getString("taskId"),
                getArguments().getString("taskName"),
                getArguments().getString("deeplink"));

        mAdapter = new DashboardReviewerTaskUsersDetailAdapter(mModelController.mDataSet);

        // The toolbar is installed only when an activity is attached, and that activity must be an
        // AppCompatActivity for the cast to succeed.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mActivityToolbar);

            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // DISPLAY_SHOW_CUSTOM alone replaces every display option and hides the default
                // title in favour of the custom layout, so the up arrow has to be switched on
                // again separately.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            mActionbarTitle.setText(mContext.getResources().getString(R.string.dashboard_reviewer_task_overview_detail_title));
        }
    }

    /**
     * When offline, no request is sent and the connection error layout is shown instead.
     */
    private void checkNetworkAndLoad() {
        if (!NetworkController.hasActiveConnection()){
            showErrorLayout();
        } else {
            loadData();
        }
    }

    /**
     * The model controller posts this after every successful page, later pages included, so the
     * whole list is redrawn each time.
     */
    public void onEventMainThread(NetworkSuccessEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        showData();
    }

    /**
     * The loading layout replaces the list. The spinner is stopped at once because the request
     * runs asynchronously and its result arrives later as an event.
     */
    private void loadData() {
        showLoading();

        // Resets paging and starts again from the first page of not-completed users.
        mModelController.loadDashboardReviewerTaskUsersData();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Posted when a page request for the current load fails.
     */
    public void onEventMainThread(NetworkErrorEvent event) {
        showNetworkErrorLayout(event.getError());
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void reloadFeedRequest(boolean reloadNow) {

    }

    private void showLoading() {
        mDashboardReviewerTaskUsersDetailLoading.setVisibility(View.VISIBLE);
        mDashboardReviewerTaskUsersDetailRecyclerView.setVisibility(View.GONE);
        mConnectionErrorLayout.setVisibility(View.GONE);
        mTechnicalErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike showLoading, this also makes the refresh layout visible again, because the technical
     * error layout hides it.
     */
    private void showData() {
        mDashboardReviewerTaskUsersDetailLoading.setVisibility(View.GONE);
        mConnectionErrorLayout.setVisibility(View.GONE);
        mTechnicalErrorLayout.setVisibility(View.GONE);

        mDashboardReviewerTaskUsersDetailRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * ErrorData supplies the type, code and message that are shown; Html.fromHtml renders any
     * markup in the formatted strings.
     */
    private void showNetworkErrorLayout(Throwable error) {
        FokoLiveData.ErrorData errorData = new FokoLiveData.ErrorData(error);

        mNetworkErrorTitle.setText(getString(R.string.dashboard_network_error_title, errorData.mErrorType));
        mNetworkErrorMessage.setText(Html.fromHtml(getString(R.string.error_connection_message, getArguments().getString("taskName"))));
        mNetworkErrorResponseCode.setText(Html.fromHtml(getString(R.string.dashboard_network_error_response_code, errorData.mErrorCode)));
        mNetworkErrorResponseMessage.setText(Html.fromHtml(getString(R.string.dashboard_network_error_response_message, errorData.mErrorMessage)));

        mTechnicalErrorLayout.setVisibility(View.VISIBLE);
        mConnectionErrorLayout.setVisibility(View.GONE);
        mDashboardReviewerTaskUsersDetailLoading.setVisibility(View.GONE);
        mDashboardReviewerTaskUsersDetailRecyclerView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Covers the offline case. It also stops the spinner itself, because no request will arrive to
     * end it.
     */
    private void showErrorLayout() {
        mNetworkError.setText(getContext().getResources().getString(R.string.error_connection_title));
        mConnectionErrorMessage.setText(Html.fromHtml(getString(R.string.error_connection_message, getArguments().getString("taskName"))));

        mDashboardReviewerTaskUsersDetailRecyclerView.setVisibility(View.GONE);
        mDashboardReviewerTaskUsersDetailLoading.setVisibility(View.GONE);
        mConnectionErrorLayout.setVisibility(View.VISIBLE);
        mTechnicalErrorLayout.setVisibility(View.GONE);
        mNetworkErrorDescription.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mDashboardReviewerTaskUsersDetailRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void onScrollingDown() {

    }

    /**
     * Called for each further page. The controller ignores the call while a request is in flight
     * or when both user sequences are exhausted.
     */
    @Override
    protected void requestNextPage() {
        mModelController.requestNextPage();
    }


    /**
     * Restarts the full load from the first page.
     */
    @OnClick(R.id.dashboard_network_error_retry_button)
    public void OnRetryButtonClick() {
        loadData();
    }

    /**
     * Opens a direct message between the tapped user and the current user. The pair of ids is
     * looked up as an existing channel in the current community through the content resolver. If
     * no channel exists, NewDirectMessageTask creates one on a background thread and any failure
     * is posted as its ExceptionEvent. Otherwise the existing channel is launched with the event's
     * task name and deep link.
     */
    public void onEventMainThread(DashboardReviewerTaskUsersItemClickEvent event) {
        String[] userIds = {event.getUserId(), FokoSession.getInstance().getCurrentUserId()};
        Channel channel = Channel.getDirectMessageWithUserIds(FokoSession.getInstance().getCurrentCommunityId(), userIds, this.getActivity().getContentResolver());

        if(channel == null){
            AsyncExecutor.builder().
                    failureEventType(NewDirectMessageTask.ExceptionEvent.class)
                    .build()
                    .execute(new NewDirectMessageTask(Arrays.asList(userIds)));
        }else {
            Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(getActivity(), channel.getId(), "", event.getTaskName(), event.getDeepLink()));
        }
    }

    /**
     * Opens the message-all dialog for the event's project and passes it the taskName argument.
     */
    public void onEventMainThread(DashboardReviewerMessageAllClickEvent event) {
        new DashboardReviewerUsersDetailMessageAllDialog().showDialog(getActivity(), event.getProjectId(),
                getArguments().getString("taskName"));
    }
}
