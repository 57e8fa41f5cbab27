/*
 * Screen listing assigned tasks for the current community, with pull-to-refresh and paging on
 * scroll. The fragment creates the model controller and an adapter over that controller's data
 * set. It starts a reload on every resume or pull and forwards next-page requests from the
 * endless-scrolling base to the controller. Load results come back as EventBus events: completion
 * refreshes the adapter, and both outcomes stop the refresh spinner.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadExceptionEvent;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.fragments.EndlessScrollingFragment;

public class TaskAssignedFragment extends EndlessScrollingFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    // Model Controllers
    private final TaskAssignedModelController mModelController;
    private final TaskAssignedAdapter mAdapter;

    /**
     * Adapter and controller share one TaskAssignedDataSet, so rows rebuilt by the controller
     * appear once the adapter is notified.
     */
    public TaskAssignedFragment() {
        mModelController = new TaskAssignedModelController();
        mAdapter = new TaskAssignedAdapter(mModelController.mItemDataSet);
    }

    public static TaskAssignedFragment newInstance() {
        return new TaskAssignedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_task_assigned, container, false);
        // Views must be bound before setupView touches the refresh layout and recycler view.
        ButterKnife.bind(this, fragmentView);
        setupView();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume drops earlier pages and fetches page one again.
        loadData();
    }

    private void setupView() {

        // Setup Refresh
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        // The spinner shows from the start, before the first load begins in onResume.
        mSwipeRefreshLayout.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        loadData();
    }

    private void loadData() {
        // The spinner is turned on here and turned off only by the two event handlers below.
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.loadAssignedTasks();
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
    protected void requestNextPage() {
        // The controller ignores this while a load is running, or after a short page has signalled
        // the end.
        mModelController.requestNextPage();
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }

    @Override
    protected void reloadFeedRequest(boolean refreshRequest) {
    }

    /************************************************************************
     * EVENTBUS
     ************************************************************************/

    public void onEventMainThread(TaskLoadCompleteEvent event) {
        // A full refresh is used because the data set was rebuilt from scratch, not appended to.
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * On failure the existing rows stay as they were; only the spinner stops.
     */
    public void onEventMainThread(TaskLoadExceptionEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
