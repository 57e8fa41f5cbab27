/*
 * Keeps a row of small counter views, one per RecyclerView item, that marks which item is showing.
 * A scroll listener added in the constructor drops the container's left margin while scrolling and
 * restores it on idle. On idle it rebuilds the counters or re-highlights them from the first fully
 * visible item. setItemsSize is the entry point when the item count changes: it shows or hides the
 * row. Counter sizes come from the counter container's current measured width, so sizes computed
 * before layout differ from those computed after it.
 */
package co.eldador.app.newLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.DimensionUtil;

import java.util.Objects;

public class CounterView {

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    /**
     * Item count the counters mirror; the scroll listener reads it at every idle, and setItemsSize
     * replaces it.
     */
    private int mItemsSize;
    /**
     * Highlight index used when no item is fully visible; it stays 0 with the first constructor.
     */
    private int mSnapPosition;
    private final ViewGroup mContainerLayout;
    private final LinearLayout mCounterContainer;
    private final LinearLayoutManager mRecyclerViewLayoutManager;
    /**
     * When false, setContainerLeftMargin does nothing, so the container's layout params are never
     * cast to ConstraintLayout params.
     */
    private final boolean mAddScrollLeftMargin;
    /**
     * When true, counters get an explicit height derived from their width; otherwise they wrap
     * content. The first constructor leaves it false.
     */
    private boolean mAddCounterHeight;

    public CounterView(Context context, RecyclerView recyclerView, int itemSize,
                       ViewGroup containerLayout, LinearLayout counterContainer,
                       LinearLayoutManager layoutManager, boolean addScrollLeftMargin) {
        mContext = context;
        mRecyclerView = recyclerView;
        mItemsSize = itemSize;
        mContainerLayout = containerLayout;
        mCounterContainer = counterContainer;
        mRecyclerViewLayoutManager = layoutManager;
        mAddScrollLeftMargin = addScrollLeftMargin;
        setScrollListener();
        // Applies the idle margin at once, since no scroll state change has fired yet.
        setContainerLeftMargin(FokoConstants.COUNTER_VIEW_LEFT_MARGIN);
    }

    public CounterView(Context context, RecyclerView recyclerView, int itemSize, int snapPosition,
                       ViewGroup containerLayout, LinearLayout counterContainer,
                       LinearLayoutManager layoutManager, boolean addScrollLeftMargin, boolean addCounterHeight) {
        mContext = context;
        mRecyclerView = recyclerView;
        mItemsSize = itemSize;
        mSnapPosition = snapPosition;
        mContainerLayout = containerLayout;
        mCounterContainer = counterContainer;
        mRecyclerViewLayoutManager = layoutManager;
        mAddScrollLeftMargin = addScrollLeftMargin;
        this.mAddCounterHeight=addCounterHeight;
        setScrollListener();
        setContainerLeftMargin(FokoConstants.COUNTER_VIEW_LEFT_MARGIN);
    }

    private void setScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state restores the margin and refreshes counters; dragging and
                // settling both set NO_MARGIN.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setContainerLeftMargin(FokoConstants.COUNTER_VIEW_LEFT_MARGIN);
                    // With one item or none, idle leaves the counters untouched; setItemsSize is
                    // what hides them.
                    if (mItemsSize > 1) {
                        setSnapCounters(mItemsSize);
                    }
                } else {
                    setContainerLeftMargin(FokoConstants.NO_MARGIN);
                }
            }
        });
    }

    /**
     * The margin is given in dp and converted to px; this needs containerLayout to sit inside a
     * ConstraintLayout whenever the flag is set.
     */
    private void setContainerLeftMargin(int margin) {
        if (mAddScrollLeftMargin) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mContainerLayout.getLayoutParams();
            params.leftMargin = DimensionUtil.dpToPx(margin);
            mContainerLayout.setLayoutParams(params);
        }
    }

    private void setSnapCounters(int itemSize) {
        int pos = View.VISIBLE;
        mCounterContainer.setVisibility(pos);

        // Returns -1 (NO_POSITION) when no item fits fully in the viewport, which the next check
        // replaces with mSnapPosition.
        int itemPosition = mRecyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition();

        if (itemPosition < 0) {
            itemPosition = mSnapPosition;
        }

        // Existing counter views are reused while their count matches the item count; otherwise
        // they are replaced by new ones.
        if (mCounterContainer.getChildCount() == itemSize) {
            updateCounterHighlight(itemPosition, itemSize);
        } else {
            mCounterContainer.removeAllViews();
            addCountersAndHighlight(itemPosition, itemSize);
        }
    }

    private void updateCounterHighlight(int itemPosition, int itemSize) {
        // Counters whose background's constant state equals this grey one are left alone, so the
        // branded background is not reapplied to them on every idle.
        Drawable.ConstantState constantState = Objects.requireNonNull(
                ContextCompat.getDrawable(mContext, R.drawable.ic_counter_grey)).getConstantState();

        for (int i = 0; i < itemSize; i++) {
            View view = mCounterContainer.getChildAt(i);
            if (itemPosition == i) {
                // The highlighted counter is always reset to ic_counter, whatever it showed
                // before.
                view.setBackgroundResource(R.drawable.ic_counter);
            } else {
                if (!view.getBackground().getConstantState().equals(constantState)) {
                    // Inside a Toolbar the grey counter takes the nav bar branding; elsewhere it
                    // takes the counter icon branding.
                    if (isCounterViewInsideToolbar()) {
                        BrandingHelper.setViewBackground(mContext, view, R.drawable.ic_counter_grey,
                                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
                    }else{
                        BrandingHelper.setViewBackground(mContext, view, R.drawable.ic_counter_grey,
                                FokoTypes.BrandingThemeItemType.COUNTER_ICON);
                    }
                }
            }
        }
    }

    /**
     * Reapplies the computed width to every existing counter, and inside a Toolbar sets the
     * container's end margin. For example, with a 200dp container holding four 40dp counters, 40dp
     * is free, and the margin becomes the smaller of 40dp and the icon-plus-margin width.
     */
    public void adjustCounterWidthAndMargin() {
        int counterWidth = getCounterWidth(mItemsSize);
        LinearLayout.LayoutParams params;
        for (int i = 0; i < mCounterContainer.getChildCount(); i++) {
            params = (LinearLayout.LayoutParams) mCounterContainer.getChildAt(i).getLayoutParams();
            params.width = counterWidth;
        }
        if (isCounterViewInsideToolbar()) {
            Toolbar.LayoutParams counterContainerParams = (Toolbar.LayoutParams) mCounterContainer.getLayoutParams();
            // In px: the back navigation drawable's minimum height plus the counter start margin
            // dimension.
            int shareIconWidth = (int) (ContextCompat.getDrawable(mContext, R.drawable.ic_nav_back_black).getMinimumHeight()
                    + mContext.getResources().getDimension(R.dimen.solo_image_view_counter_margin_start));
            int emptySpace = DimensionUtil.pxToDp(mCounterContainer.getWidth() - (mCounterContainer.getChildCount() * counterWidth));
            counterContainerParams.setMarginEnd(DimensionUtil.dpToPx(Math.min(emptySpace, DimensionUtil.pxToDp(shareIconWidth))));
            mCounterContainer.setLayoutParams(counterContainerParams);
        }
    }

    private boolean isCounterViewInsideToolbar() {
        return mCounterContainer.getParent() != null
                && mCounterContainer.getParent() instanceof Toolbar;
    }

    /**
     * A size of zero or less adds no views and leaves the container empty.
     */
    private void addCountersAndHighlight(int itemPosition, int size) {
        if (size > 0) {
            int counterWidth = getCounterWidth(size);
            int counterHeight = getCounterHeight(size);
            for (int i = 0; i < size; i++) {
                View view = new View(mContext);
                LinearLayout.LayoutParams params;
                if (mAddCounterHeight)
                     params = new LinearLayout.LayoutParams(counterWidth, counterHeight);
                else
                     params = new LinearLayout.LayoutParams(counterWidth,  ViewGroup.LayoutParams.WRAP_CONTENT);

                // Every counter, the last one included, gets COUNTER_MARGIN dp on its right.
                params.setMargins(0, 0, DimensionUtil.dpToPx(FokoConstants.COUNTER_MARGIN), 0);
                if (itemPosition == i) {
                    view.setBackgroundResource(R.drawable.ic_counter);
                } else {
                    if (isCounterViewInsideToolbar()) {
                        BrandingHelper.setViewBackground(mContext, view, R.drawable.ic_counter_grey,
                                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
                    } else {
                        BrandingHelper.setViewBackground(mContext, view, R.drawable.ic_counter_grey,
                                FokoTypes.BrandingThemeItemType.COUNTER_ICON);
                    }
                }
                view.setLayoutParams(params);
                mCounterContainer.addView(view);
            }
        }
    }

    private int getCounterWidth(int size) {
        // Works in dp: the margins between counters are subtracted and the rest is split evenly
        // with integer division, then capped and converted to px. For example, with a 200dp
        // container, 4 counters and a 4dp margin, (200 - 12) / 4 gives 47dp.
        int width = (DimensionUtil.pxToDp(mCounterContainer.getWidth()) - ((size - 1) * FokoConstants.COUNTER_MARGIN)) / size;
        return width > FokoConstants.COUNTER_MAXIMUM_WIDTH ? DimensionUtil.dpToPx(FokoConstants.COUNTER_MAXIMUM_WIDTH) : DimensionUtil.dpToPx(width);
    }

    private int getCounterHeight(int size) {
        // Height is the width in px divided by COUNTER_VIEW_HEIGHT_FACTOR, truncated to an int.
        return (int) (getCounterWidth(size) / FokoConstants.COUNTER_VIEW_HEIGHT_FACTOR);
    }

    public void setCounterMargin(int itemSize, int margin) {
        // INVISIBLE keeps the row's space in the layout, unlike GONE in showCounterLayout; this
        // needs the counter container's parent to be a ConstraintLayout.
        int pos = itemSize > 1 ? View.VISIBLE : View.INVISIBLE;
        mCounterContainer.setVisibility(pos);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mCounterContainer.getLayoutParams();
        params.setMarginStart(DimensionUtil.dpToPx(margin));
        params.setMarginEnd(DimensionUtil.dpToPx(margin));
        mCounterContainer.setLayoutParams(params);
    }

    public void showCounterLayout(int itemSize) {
        int pos = itemSize > 1 ? View.VISIBLE : View.GONE;
        mCounterContainer.setVisibility(pos);
    }

    /**
     * Refreshes the counters at once from the first fully visible item, without waiting for a
     * scroll to go idle.
     */
    public void setItemsSize(int itemSize) {
        mItemsSize = itemSize;
        if (mItemsSize > 1) {
            setSnapCounters(mItemsSize);
        } else {
            hideSnapCounters();
        }
    }

    /**
     * Only hides the row; the child counters stay and are reused if a later count matches their
     * number.
     */
    private void hideSnapCounters() {
        mCounterContainer.setVisibility(View.GONE);
    }
}
