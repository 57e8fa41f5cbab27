/*
 * Shows the review-assignee list of one task in a RecyclerView and drives its loading. Task values
 * arrive through the fragment arguments. onCreateView binds the views, init builds the model
 * controller and an adapter over the controller's data set, and the first page is requested at
 * once. Results come back as event-bus events: a completed load refreshes the whole adapter, and a
 * network error becomes a toast. EndlessScrollingFragment's requestNextPage is passed on to the
 * controller, which decides whether a request is due.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.events.LoadAssigneesCompletedEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.ToastUtil;

import retrofit.RetrofitError;

public class ServicesTaskReviewAssigneeListFragment extends EndlessScrollingFragment {

    /**
     * Copies of the argument values. All of them stay null if the fragment has no arguments.
     */
    private String mTaskId, mTaskTitle, mAssigneeCount;
    private FokoTypes.ServicesTaskStatus mTaskStatus;
    private FokoTypes.ServicesTaskViewerType mViewerType;

    @BindView(R.id.recyclerView_assignee_list)
    RecyclerView mRecyclerView;

    private ServicesTaskReviewAssigneeListModelController mModelController;
    private ServicesTaskReviewAssigneeListAdapter mAdapter;

    public ServicesTaskReviewAssigneeListFragment() {
    }

    /**
     * The values go into the arguments, which the system keeps for the fragment it re-creates
     * through the no-argument constructor; init() reads them back.
     */
    public ServicesTaskReviewAssigneeListFragment(String taskId, String taskTitle, String assigneeCount, FokoTypes.ServicesTaskStatus taskStatus, FokoTypes.ServicesTaskViewerType viewerType) {

        Bundle arguments = new Bundle();
        arguments.putString("taskId", taskId);
        arguments.putString("taskName", taskTitle);
        arguments.putString("assigneeCount", assigneeCount);
        arguments.putSerializable("taskStatus", taskStatus);
        arguments.putSerializable("TaskViewerType", viewerType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_services_task_review_assignee_list, container, false);

        // Binding must come before init, which sets a layout manager and adapter on mRecyclerView.
        // init in turn must run before the load call, because it creates mModelController.
        ButterKnife.bind(this, view);

        init();

        mModelController.loadTaskReviewAssignees();

        return view;
    }

    private void init() {

        // Keys must match those written by the five-argument constructor exactly, including the
        // title stored under taskName and the capitalised TaskViewerType.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
            mTaskTitle = getArguments().getString("taskName");
            mAssigneeCount = getArguments().getString("assigneeCount");
            mTaskStatus = (FokoTypes.ServicesTaskStatus) getArguments().getSerializable("taskStatus");
            mViewerType = (FokoTypes.ServicesTaskViewerType) getArguments().getSerializable("TaskViewerType");
        }

        mModelController = new ServicesTaskReviewAssigneeListModelController(mTaskId, mTaskTitle, mAssigneeCount, mTaskStatus, mViewerType);

        // The adapter reads the controller's data set object directly, so later rebuilds of that
        // set show up after notifyDataSetChanged without creating a new adapter.
        mAdapter = new ServicesTaskReviewAssigneeListAdapter(mModelController.mItemDataSet);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * greenrobot EventBus delivers posts to onEventMainThread methods on the main thread, so the
     * adapter is touched only there. The whole list is redrawn because the data set is rebuilt
     * from scratch on each load.
     */
    public void onEventMainThread(LoadAssigneesCompletedEvent event) {

        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NetworkErrorEvent event) {

        String errorResponse = ServicesErrorResponse.getErrorMessage(getContext(), (RetrofitError) event.getError());
        // No toast is shown when no message can be resolved from the error.
        if (errorResponse != null) {
            ToastUtil.showToast(errorResponse, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {

        return mRecyclerView;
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

    @Override
    protected void requestNextPage() {

        // The controller ignores this while a request is running or after a short page, so
        // repeated scroll triggers send at most one request at a time.
        mModelController.requestNextPage();
    }

    @Override
    protected void reloadFeedRequest(boolean isRefresh) {

    }
}
