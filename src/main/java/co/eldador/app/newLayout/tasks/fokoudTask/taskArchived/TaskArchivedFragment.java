/*
 * Shows completed and then archived tasks in a pull-to-refresh list that pages as the user
 * scrolls. Creating the view binds it, configures it and starts a fresh load. The model controller
 * fetches pages and rebuilds the shared data set. Its EventBus events then tell the fragment to
 * redraw the adapter and stop the refresh spinner. Scrolling near the end asks the controller for
 * the next page.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived;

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

public class TaskArchivedFragment extends EndlessScrollingFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private final TaskArchivedModelController mModelController = new TaskArchivedModelController();
    /**
     * Field initializers run top to bottom, so the controller already exists here, and the adapter
     * shares the very data set instance the controller rebuilds.
     */
    private final TaskArchivedAdapter mAdapter = new TaskArchivedAdapter(mModelController.mItemDataSet);

    public static TaskArchivedFragment newInstance() {
        return new TaskArchivedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_archived, container, false);
        // Views must be bound before setupView touches them.
        ButterKnife.bind(this, view);
        setupView();
        loadData();
        return view;
    }

    private void setupView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A pull-to-refresh restarts from the first completed page and discards earlier pages.
     */
    private void refresh() {
        loadData();
    }

    private void loadData() {
        mSwipeRefreshLayout.setRefreshing(true);
        mModelController.loadCompletedTasks();
    }

    /**
     * Named per EventBus's convention for main-thread delivery; the data set has already been
     * rebuilt when this arrives, so only the adapter needs notifying.
     */
    public void onEventMainThread(TaskLoadCompleteEvent event) {
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failure only stops the spinner; rows already shown stay as they were.
     */
    public void onEventMainThread(TaskLoadExceptionEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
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
        // The controller ignores this while a request is in flight or when neither source has more
        // pages.
        mModelController.requestNextPage();
    }

    @Override
    protected void reloadFeedRequest(boolean contentLoaded) {

    }

    @Override
    protected void onScrollingDown() {

    }

    @Override
    protected void onScrollingUp() {

    }
}
