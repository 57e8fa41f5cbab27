package co.eldador.app.ui.viewcomponents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.ui.adapters.EndlessScrollingAdapter;

/**
 * Scroll listener for paged lists. When a scroll or a layout brings the last rows within the
 * visible threshold of the end, onLoadMore is called once; further calls wait for resetLoadingState,
 * which the owner calls when the page has arrived or failed. Nothing is asked for once the
 * adapter has reached the end of its feed.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Pixels scrolled in one direction before onThresholdScrollUp or onThresholdScrollDown.
     */
    private static final int DIRECTION_THRESHOLD = 20;

    private final RecyclerView mRecyclerView;
    private final EndlessScrollingAdapter mAdapter;
    /**
     * How many rows before the end the next page is asked for.
     */
    private int mVisibleThreshold = 5;
    private boolean mLoading;
    private int mScrolledDistance;
    private boolean mScrolledDown;

    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView, EndlessScrollingAdapter adapter) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        mVisibleThreshold = visibleThreshold;
    }

    /**
     * Lets the next scroll near the end ask for a page again.
     */
    public void resetLoadingState() {
        mLoading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerViewPositionHelper helper = RecyclerViewPositionHelper.createHelper(mRecyclerView);
        int firstVisible = helper.findFirstVisibleItemPosition();
        int lastVisible = helper.findLastVisibleItemPosition();
        int totalItemCount = helper.getItemCount();

        onScrolling(firstVisible, lastVisible, mRecyclerView.getChildAt(0));

        trackDirection(dy);

        // A layout pass that changes the rows shown reports 0, 0: a list shorter than the screen
        // asks for its next page then, as no scroll will come. The larger of the two positions is
        // the one nearest the end, also in a reversed list.
        int nearestEnd = Math.max(firstVisible, lastVisible);
        if (!mLoading && totalItemCount > 0 && nearestEnd >= 0
                && (mAdapter == null || !mAdapter.getReachedEndOfFeed())
                && nearestEnd + mVisibleThreshold >= totalItemCount - 1) {
            mLoading = true;
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerViewPositionHelper helper = RecyclerViewPositionHelper.createHelper(mRecyclerView);
            onScrollIdled(helper.findFirstVisibleItemPosition(), helper.findLastVisibleItemPosition());
        }
    }

    /**
     * Adds up the scroll in one direction; a turn starts the count again. Each direction is
     * reported once per run, when the count passes the threshold.
     */
    private void trackDirection(int dy) {
        if (dy == 0) {
            return;
        }
        if ((dy > 0) != (mScrolledDistance > 0) && mScrolledDistance != 0) {
            mScrolledDistance = 0;
        }
        mScrolledDistance += dy;
        if (mScrolledDistance > DIRECTION_THRESHOLD && !mScrolledDown) {
            mScrolledDown = true;
            onThresholdScrollDown();
        } else if (mScrolledDistance < -DIRECTION_THRESHOLD && mScrolledDown) {
            mScrolledDown = false;
            onThresholdScrollUp();
        }
    }

    /**
     * Each scroll step, with the adapter positions of the first and last visible rows and the
     * first child view.
     */
    protected abstract void onScrolling(int firstVisiblePosition, int lastVisiblePosition, View firstChild);

    /**
     * The scroll has come to rest, with the first and last visible positions.
     */
    protected abstract void onScrollIdled(int firstVisiblePosition, int lastVisiblePosition);

    public abstract void onLoadMore();

    public abstract void onThresholdScrollUp();

    public abstract void onThresholdScrollDown();
}
