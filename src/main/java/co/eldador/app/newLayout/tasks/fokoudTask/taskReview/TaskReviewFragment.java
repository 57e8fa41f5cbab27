/*
 * Shows tasks awaiting review, with pull-to-refresh and endless scrolling. The constructor creates
 * a model controller and an adapter that shares the controller's data set. onCreateView binds the
 * views and configures the swipe layout and the RecyclerView. Both onResume and pull-to-refresh
 * reload from the first page. The scrolling base class asks for further pages through
 * requestNextPage. Results arrive as EventBus events, and the onEventMainThread handlers refresh
 * the adapter or simply stop the spinner.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview;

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

public class TaskReviewFragment extends EndlessScrollingFragment
{
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private final TaskReviewModelController mModelController;
    private final TaskReviewAdapter mAdapter;

    public TaskReviewFragment(){
        mModelController = new TaskReviewModelController();

        // The adapter reads the controller's data set instance directly, so rows rebuilt by the
        // controller appear once the adapter is notified.
        mAdapter = new TaskReviewAdapter(mModelController.mItemDataSet);
    }

    public static TaskReviewFragment newInstance()
    {
        return new TaskReviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_task_reviewing, container, false);

        // Binding must come before setupView, because setupView uses the bound fields.
        ButterKnife.bind(this, view);
        setupView();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume reloads from the first page, which discards pages that were scrolled in
        // earlier.
        loadData();
    }

    private void setupView(){

        mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(()->refresh());

        // The spinner shows straight away because onResume starts a load right after the view is
        // created.
        mSwipeRefreshLayout.setRefreshing(true);
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        this.mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh()
    {
        loadData();
    }

    private void loadData(){
        mSwipeRefreshLayout.setRefreshing(true);
        // This restarts paging at offset zero and makes responses to any earlier request stale.
        mModelController.loadReviewTasks();
    }

    @Override
    protected RecyclerView getRecyclerView()
    {
        return mRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter()
    {
        return mAdapter;
    }
    @Override
    protected void requestNextPage() {
        // The controller ignores this while a request is running or after a page shorter than the
        // page size.
        mModelController.requestNextPage();
    }

    @Override
    protected void reloadFeedRequest(boolean isLoading) {

    }
    /**
     * A full refresh is used because the data set rebuilds every row on each page.
     */
    public void onEventMainThread(TaskLoadCompleteEvent event) {
        mAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed load stops the spinner and leaves the previously shown rows in place.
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
