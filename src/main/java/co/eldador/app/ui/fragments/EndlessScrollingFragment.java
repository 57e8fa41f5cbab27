/*
 * Base for fragments that show a feed in a RecyclerView and load it in pages; subclasses supply
 * the list, the adapter, refresh and next-page requests, and scroll-direction hooks. On start it
 * registers with EventBus and attaches a scroll listener that forwards scrolling, idle, load-more
 * and threshold callbacks to those hooks. On stop it unregisters and removes the listener, so the
 * listener exists only between onStart and onStop. It also slides a footer of bottom controls out
 * of view and back with translation animations.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.viewcomponents.EndlessRecyclerOnScrollListener;

import de.greenrobot.event.EventBus;

public abstract class EndlessScrollingFragment extends BaseFragment {

    /**
     * Null before onStart, after onStop, and whenever getRecyclerView returned null at start.
     */
    protected EndlessRecyclerOnScrollListener mScrollListener;

    /**
     * Stays null unless onCreateView(View) is called with a layout containing feed_footer; the
     * show and hide methods then do nothing.
     */
    protected View mBottomControls;

    protected abstract RecyclerView getRecyclerView();

    protected abstract EndlessScrollingAdapter getAdapter();

    protected abstract void reloadFeedRequest(boolean invalidateCache);
    protected abstract void requestNextPage();

    public void onCreateView(View view) {
        mBottomControls = view.findViewById(R.id.feed_footer);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The check avoids a second registration, which EventBus rejects with an exception, for
        // example when onStart runs again without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A fresh listener is built on every start; tearDownFeedScroller in onStop removes it.
        setupFeedScroller();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        tearDownFeedScroller();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Default no-op hook; subclasses override it to react to finger scrolling.
     */
    protected void onScrollingFeed(int dx, int dy, View scrollFooterContainer) {
        // on Scrolling will get called when the user is scrolling with their finger
    }

    protected void onScrollIdledFeed(int lastVisibleIndex, int totalItemCount) {
        // on Scroll Stopped will get called when the user's 'scroll has come to rest'
    }

    protected abstract void onScrollingUp();

    protected abstract void onScrollingDown();

    private void setupFeedScroller() {
        if(getRecyclerView() != null) {

            // Load-more requests go straight to requestNextPage, and the threshold callbacks map
            // to onScrollingUp and onScrollingDown.
            mScrollListener = new EndlessRecyclerOnScrollListener(getRecyclerView(), getAdapter()) {
                @Override
                protected void onScrolling(int dx, int dy, View scrollFooterContainer) {
                    EndlessScrollingFragment.this.onScrollingFeed(dx, dy, scrollFooterContainer);
                }

                @Override
                protected void onScrollIdled(int lastVisibleIndex, int totalItemCount) {
                    EndlessScrollingFragment.this.onScrollIdledFeed(lastVisibleIndex, totalItemCount);
                }

                @Override
                public void onLoadMore() {
                    EndlessScrollingFragment.this.requestNextPage();
                }

                @Override
                public void onThresholdScrollUp() {
                    EndlessScrollingFragment.this.onScrollingUp();
                }

                @Override
                public void onThresholdScrollDown() {
                    EndlessScrollingFragment.this.onScrollingDown();
                }
            };

            getRecyclerView().addOnScrollListener(mScrollListener);
        }
    }

    protected void showControls() {
        if (mBottomControls != null) {
            showBottomControl(mBottomControls);
        }
    }

    protected void hideBottomControlButton(View bottomControlButton) {
        if (bottomControlButton != null) {
            if (mBottomControls != null) {
                // The button is pushed down by its own height plus the footer's height, for
                // example 48 + 56 = 104 px, so it clears the footer.
                int bottomControlButtonHeight = bottomControlButton.getHeight();
                int footerHeight = mBottomControls.getHeight();
                hideBottomControl(bottomControlButton, bottomControlButtonHeight + footerHeight);
            }
        }
    }

    protected void hideBottomControl(View bottomControl, int hideDist) {
        if (bottomControl == null) {
            return;
        }
        // The cast requires the control to be a child of a FrameLayout. The bottom margin is added
        // to the distance, for example 16 + 56 = 72 px.
        int marginBottom = ((FrameLayout.LayoutParams) bottomControl.getLayoutParams()).bottomMargin;
        bottomControl.animate().translationY(marginBottom + hideDist).setInterpolator(new AccelerateInterpolator(2f)).start();
    }

    protected void showBottomControl(View bottomControl) {
        if (bottomControl == null) {
            return;
        }
        // A translation of 0 returns the control to its laid-out position, whatever distance it
        // was hidden by.
        bottomControl.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2f)).start();
    }

    protected void hideControls() {
        if (mBottomControls != null) {
            // The footer moves down by exactly its own height plus its bottom margin.
            hideBottomControl(mBottomControls, mBottomControls.getHeight());
        }
    }

    private void tearDownFeedScroller() {
        if(getRecyclerView() != null) {
            getRecyclerView().removeOnScrollListener(mScrollListener);
        }
        // The listener is cleared even when the list is gone, so the next onStart builds a new
        // one.
        mScrollListener = null;
    }
}
