/*
 * Shows scheduled tasks in a pull-to-refresh list with endless scrolling. The fragment owns one
 * TaskScheduledModelController and an adapter built on that controller's data set, so both share
 * the same rows. Loads start on each resume and on each pull, and scrolling near the end asks the
 * controller for another page. The controller reports back through EventBus events that refresh
 * the list and stop the spinner.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled;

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

public class TaskScheduledFragment extends EndlessScrollingFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private final TaskScheduledModelController mModelController = new TaskScheduledModelController();
    /**
     * Field order matters: the controller must exist before the adapter reads its data set.
     */
    private final TaskScheduledAdapter mAdapter = new TaskScheduledAdapter(mModelController.mItemDataSet);

    public static TaskScheduledFragment newInstance() {
        return new TaskScheduledFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_scheduled, container, false);
        // Views must be bound before setupView touches them.
        ButterKnife.bind(this, view);

        setupView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume restarts from the first page, dropping pages loaded by earlier scrolling.
        loadData();
    }

    private void setupView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        mSwipeRefreshLayout.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        loadData();
    }

    // Function used to reload scheduled tasks from beginning.
    private void loadData() {
        // Indicate loading state.
        mSwipeRefreshLayout.setRefreshing(true);

        // Network call.
        mModelController.loadScheduledTasks();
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
    protected void reloadFeedRequest(boolean requestInProgress) {

    }

    @Override
    protected void requestNextPage() {
        // The controller ignores this while a request is in flight or when the last page came back
        // short.
        mModelController.requestNextPage();
    }

    /**
     * Runs on the main thread for load results; the adapter redraws from the data set that the
     * controller has already regenerated.
     */
    public void onEventMainThread(TaskLoadCompleteEvent event) {
        mAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * On failure only the spinner stops; rows already shown stay on screen.
     */
    public void onEventMainThread(TaskLoadExceptionEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }
}
