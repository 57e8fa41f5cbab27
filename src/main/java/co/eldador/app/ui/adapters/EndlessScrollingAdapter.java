/*
 * Holds a page-loading indicator flag and an end-of-feed flag for RecyclerView adapter subclasses
 * to read. The indicator flag drives insert and remove notices at the end of the list.
 */
package co.eldador.app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollingAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected boolean mReachedEndOfFeed = false;
    protected boolean mShowPageLoading = false;

    protected EndlessScrollingAdapter() {}

    public void showPageLoadingIndicator() {
        // The guard keeps repeated calls from sending a second insert notice. The position is read
        // after the flag changes, and the hide method mirrors this with a remove.
        if(!mShowPageLoading) {
            mShowPageLoading = true;
            notifyItemInserted(getItemCount());
        }
    }

    public void hidePageLoadingIndicator() {
        if(mShowPageLoading) {
            mShowPageLoading = false;
            notifyItemRemoved(getItemCount());
        }
    }

    protected boolean isShowingPageLoadingIndicator() {
        return mShowPageLoading;
    }

    public void setReachedEndOfFeed(boolean state) {
        mReachedEndOfFeed = state;
    }

    public boolean getReachedEndOfFeed() {
        return mReachedEndOfFeed;
    }
}
