/*
 * Shows a reviewer the tasks of one user for a chosen time range, as an endlessly scrolling list.
 * onCreateView binds the views, init reads the arguments and builds the model controller and
 * adapter, and then the first load starts if a connection exists. Results arrive as main-thread
 * events: success shows the list, and failure shows an error panel. showLoading, showData and the
 * two error methods switch visibility between the loading, list, network error and connection
 * error layouts. Changing the range reloads the list, and tapping a task opens or creates a direct
 * message channel with that user.
 */
package co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchDirectMessageViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTaskRangeChangeEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTasksDetailListItemClickEvent;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.tasks.NewDirectMessageTask;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.Arrays;

public class DashboardReviewerUserTasksDetailFragment extends EndlessScrollingFragment {

    private DashboardReviewerUserTasksDetailAdapter mAdapter;
    private DashboardReviewerUserTasksDetailModelController mModelController;
    private Context mContext;
    private String mUserId;
    private FokoTypes.ReviewerTaskRangeType mTaskRangeType;
    private String mUserName;

    @BindView(R.id.dashboard_reviewer_task_users_detail_network_error)
    ConstraintLayout mNetworkErrorLayout;
    @BindView(R.id.connection_error_layout)
    ConstraintLayout mConnectionErrorLayout;
    @BindView(R.id.dashboard_reviewer_task_users_detail_loading)
    ConstraintLayout mLoadingLayout;
    @BindView(R.id.dashboard_recyclerview)
    RecyclerView mDashboardRecyclerView;
    @BindView(R.id.dashboard_network_error_title)
    TextView mNetworkErrorTitle;
    @BindView(R.id.dashboard_network_error_message)
    TextView mNetworkErrorMessage;
    @BindView(R.id.dashboard_network_error_response_code)
    TextView mNetworkErrorResponseCode;
    @BindView(R.id.dashboard_network_error_response_message)
    TextView mNetworkErrorResponseMessage;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.network_error)
    TextView mNetworkError;
    @BindView(R.id.network_error_description)
    TextView mNetworkErrorDescription;
    @BindView(R.id.network_error_message)
    TextView mConnectionErrorMessage;
    @BindView(R.id.dashboard_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_reviewer_users_task_detail, container, false);
        // Views must be bound first, because init writes to the toolbar and title views.
        ButterKnife.bind(this, rootView);
        init();
        // This must run after init, since setAdapter uses the adapter that init creates.
        setupDashboardReviewerUserTasksDetailView();
        checkNetworkAndLoad();
        return rootView;
    }

    private void setupDashboardReviewerUserTasksDetailView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        // Pull to refresh repeats the connectivity check, so an offline refresh shows the
        // connection error instead of requesting.
        mSwipeRefreshLayout.setOnRefreshListener(this::checkNetworkAndLoad);
        // The spinner runs until loadData, showErrorLayout or an event handler turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mDashboardRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.primary));
        mDashboardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDashboardRecyclerView.setAdapter(mAdapter);
    }

    public void init() {
        mContext = getContext();
        // The arguments must contain "userName", "userId" and "taskRangeType".
        mUserName = getArguments().getString("userName");
        mUserId = getArguments().getString("userId");
        // valueOf throws IllegalArgumentException when the string does not exactly match a
        // constant name, and NullPointerException when the argument is absent.
        mTaskRangeType = FokoTypes.ReviewerTaskRangeType.valueOf(getArguments().getString("taskRangeType"));
        mModelController = new DashboardReviewerUserTasksDetailModelController(mContext, mUserName, mUserId, mTaskRangeType);
        // The adapter shares the controller's data set, so rows generated by the controller appear
        // once notifyDataSetChanged is called.
        mAdapter = new DashboardReviewerUserTasksDetailAdapter(mModelController.mDataSet);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Toolbar setup is skipped when the fragment has no host activity.
        if (activity != null) {
            activity.setSupportActionBar(mActivityToolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // setDisplayOptions replaces all flags with DISPLAY_SHOW_CUSTOM, so the default
                // title is hidden and the custom view is used. The next lines add the up arrow
                // back.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The user's name is formatted into the title string.
            mActionbarTitle.setText(getString(R.string.dashboard_reviewer_user_tasks_detail_title, mUserName));
        }
    }

    private void checkNetworkAndLoad(){
        // When offline, no request is made and the connection error panel is shown instead.
        if (!NetworkController.hasActiveConnection()) {
            showErrorLayout();
        } else {
            loadData();
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mDashboardRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Scroll direction changes need no handling on this screen.
     */
    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void onScrollingDown() {

    }

    /**
     * Reload requests from the base class are ignored; refreshing goes through
     * checkNetworkAndLoad.
     */
    @Override
    protected void reloadFeedRequest(boolean showProgressView) {

    }

    @Override
    protected void requestNextPage() {
        // Paging is delegated entirely to the model controller.
        mModelController.requestNextPage();
    }

    public void onEventMainThread(NetworkSuccessEvent event) {
        // Visibility is switched before the adapter is notified, so the rebuilt rows go into a
        // visible list.
        showData();
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showData() {
        mLoadingLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mDashboardRecyclerView.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        mConnectionErrorLayout.setVisibility(View.GONE);
    }

    private void loadData(){
        showLoading();
        mModelController.loadDashboardReviewerUserTasks();
        // The swipe spinner stops right after the load starts, without waiting for its result, and
        // the loading layout shows progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(NetworkErrorEvent event) {
        // The error from the event supplies the type, code and message shown in the panel.
        showNetworkErrorLayout(event.getError());
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This hides the swipe-refresh container itself. showData makes that container visible
     * again.
     */
    public void showNetworkErrorLayout(Throwable error) {
        // ErrorData splits the throwable into the type, code and message that fill the four labels
        // below.
        FokoLiveData.ErrorData errorData = new FokoLiveData.ErrorData(error);
        mNetworkErrorTitle.setText(getString(R.string.dashboard_network_error_title, errorData.mErrorType));
        // This message names the dashboard error type, not the user as showErrorLayout does.
        mNetworkErrorMessage.setText(getString(R.string.error_connection_message, FokoTypes.DashboardErrorType.DASHBOARD_REVIEWER_USER_TASKS_DETAIL.toString()));
        mNetworkErrorResponseCode.setText(getString(R.string.dashboard_network_error_response_code, errorData.mErrorCode));
        mNetworkErrorResponseMessage.setText(getString(R.string.dashboard_network_error_response_message, errorData.mErrorMessage));
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mDashboardRecyclerView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    private void showErrorLayout(){
        mNetworkError.setText(getContext().getResources().getString(R.string.error_connection_title));
        // The message is parsed as HTML, so markup in the string resource is rendered; the screen
        // title with the user name is embedded in it.
        mConnectionErrorMessage.setText(Html.fromHtml(getString(R.string.error_connection_message,getString(R.string.dashboard_reviewer_user_tasks_detail_title, mUserName))));
        mLoadingLayout.setVisibility(View.GONE);
        mDashboardRecyclerView.setVisibility(View.GONE);
        mConnectionErrorLayout.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        // Unlike showNetworkErrorLayout, this method leaves the swipe container's visibility
        // unchanged.
        mNetworkErrorDescription.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.retry_button)
    public void OnRetryButtonClick() {
        // Retry skips the connectivity check and requests directly.
        showLoading();
        mModelController.loadDashboardReviewerUserTasks();
    }

    public void onEventMainThread(DashboardReviewerUserTaskRangeChangeEvent event) {
        showLoading();
        // The new range goes only to the controller; mTaskRangeType keeps the value from the
        // arguments.
        mModelController.loadDashboardReviewerUserTasks(event.getTaskRangeType());
    }

    private void showLoading() {
        // The swipe container's visibility is not touched here, so after showNetworkErrorLayout
        // hides it, it stays hidden until showData runs.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mDashboardRecyclerView.setVisibility(View.GONE);
        mConnectionErrorLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
    }

    public void onEventMainThread(DashboardReviewerUserTasksDetailListItemClickEvent event) {
        // The channel is keyed by the viewed user and the signed-in user.
        String[] userIds = new String[]{mUserId, FokoSession.getInstance().getCurrentUserId()};
        Channel channel = Channel.getDirectMessageWithUserIds(FokoSession.getInstance().getCurrentCommunityId(), userIds, getActivity().getContentResolver());
        if (channel == null) {
            // With no existing channel, one is created in the background, and failures are posted
            // as ExceptionEvent. This tap opens no conversation itself.
            AsyncExecutor.builder()
                    .failureEventType(NewDirectMessageTask.ExceptionEvent.class)
                    .build()
                    .execute(new NewDirectMessageTask(Arrays.asList(userIds)));
        } else {
            // When the event carries a task, its name and deep link are passed to the
            // conversation; otherwise only the channel id is passed.
            if (event.getDashboardReviewerUserTaskResponseResult() != null) {
                Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(getActivity(), channel.getId(), "", event.getDashboardReviewerUserTaskResponseResult().getName(), event.getDashboardReviewerUserTaskResponseResult().getDeeplink()));
            } else {
                Invoker.storeAndExecute(new LaunchDirectMessageViewCommand(getActivity(), channel.getId(), ""));
            }
        }
    }
}
