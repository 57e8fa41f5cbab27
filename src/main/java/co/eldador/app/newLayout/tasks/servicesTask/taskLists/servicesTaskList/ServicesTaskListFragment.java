/*
 * One tab of services task lists, configured by a TaskListType. onCreate picks the model
 * controller for that type and builds the adapter from the controller's data set. onCreateView
 * binds the swipe-refresh layout and RecyclerView and attaches the adapter. Loads start on each
 * resume and on pull-to-refresh. Results arrive as NetworkSuccessEvent or NetworkErrorEvent
 * through onEventMainThread, which refreshes the list or shows an error and, either way, stops the
 * spinner. The endless-scrolling base calls requestNextPage, which this fragment forwards to the
 * controller.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.archived.ServicesTaskListArchivedModelController;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.assigned.ServicesTaskListAssignedModelController;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.reviewing.ServicesTaskListReviewingModelController;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.scheduled.ServicesTaskListScheduledModelController;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;
import co.eldador.app.utilities.ToastUtil;

public class ServicesTaskListFragment extends EndlessScrollingFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.services_task_list)
    RecyclerView mRecyclerView;

    /**
     * Bundle key under which the list type is stored so it survives fragment recreation.
     */
    private static final String KEY_TASK_LIST_TYPE = "task_list_type";

    private TaskListType mTaskListType;

    private ServicesTaskListAdapter mTaskListAdapter;

    private ServicesTaskListModelControllerProtocol mTaskListModelController;

    /**
     * No-argument constructor for the framework to use when it recreates the fragment; in that
     * case the type is restored from saved state in onCreate.
     */
    public ServicesTaskListFragment() {
    }

    /**
     * Sets the list type before onCreate runs, which reads it to choose the controller.
     */
    public ServicesTaskListFragment(TaskListType taskListType) {
        mTaskListType = taskListType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A type passed to the constructor takes precedence; the saved bundle is read only when no
        // type is set, as after recreation through the empty constructor.
        if (mTaskListType == null && savedInstanceState != null)
            mTaskListType = (TaskListType) savedInstanceState.getSerializable(KEY_TASK_LIST_TYPE);

        // Each list type gets its own controller class, and the adapter below is built from
        // whichever one was chosen.
        switch (mTaskListType) {

            case ASSIGNED:
                mTaskListModelController = new ServicesTaskListAssignedModelController();
                break;
            case REVIEWING:
                mTaskListModelController = new ServicesTaskListReviewingModelController();
                break;
            case SCHEDULED:
                mTaskListModelController = new ServicesTaskListScheduledModelController();
                break;
            case ARCHIVED:
                mTaskListModelController = new ServicesTaskListArchivedModelController();
                break;
        }

        // The adapter shares the controller's data set, so once the controller updates that data
        // set, notifyDataSetChanged is enough to show the change.
        mTaskListAdapter = new ServicesTaskListAdapter(mTaskListModelController.getDataSet());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_task_list, container, /* attachToRoot= */ false);
        ButterKnife.bind(this, view);
        // init runs after bind because it uses the bound views.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the list each time the tab becomes visible again, for
        // example after returning from another screen.
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TaskListType is an enum and therefore Serializable, so it can be stored directly.
        outState.putSerializable(KEY_TASK_LIST_TYPE, mTaskListType);
    }

    private void init() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        // Pull-to-refresh uses the same load path as onResume.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadData);
        // The spinner shows at once, before the first data arrives.
        mSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter created in onCreate is reused, so a rebuilt view shows the existing data set
        // immediately.
        mRecyclerView.setAdapter(mTaskListAdapter);
    }

    private void loadData() {
        mSwipeRefreshLayout.setRefreshing(true);

        // For scheduled lists the CREATOR role is set before every load, so each request is made
        // with that role.
        if (mTaskListType == TaskListType.SCHEDULED)
            mTaskListModelController.setTaskRole(FokoTypes.TaskRole.CREATOR);

        mTaskListModelController.loadTaskList();
    }

    /**
     * The EventBus calls this on the main thread, so the adapter and spinner can be updated
     * directly.
     */
    public void onEventMainThread(NetworkSuccessEvent event) {
        mTaskListAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(NetworkErrorEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The adapter is not notified here, so the list keeps showing whatever it showed before
        // the failed load.
        ToastUtil.showToast(getString(R.string.error_generic), 0);
    }

    @Override
    protected void reloadFeedRequest(boolean loadNewItems) {

    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mTaskListAdapter;
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void requestNextPage() {
        // Forwards to the controller that onCreate chose for this list type.
        mTaskListModelController.requestNextPage();
    }

    /**
     * The four kinds of task list; the value selects the model controller in onCreate and is saved
     * in the instance state bundle.
     */
    public enum TaskListType {
        ASSIGNED,
        REVIEWING,
        SCHEDULED,
        ARCHIVED
    }
}
