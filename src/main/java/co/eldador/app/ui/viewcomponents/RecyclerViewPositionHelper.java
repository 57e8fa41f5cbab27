/*
 * Finds the adapter positions of the first and last visible, or completely visible, children of a
 * RecyclerView by scanning its laid-out children. Each public finder picks a scan direction and a
 * visibility mode, then delegates to findOneVisibleChild, which measures children along the
 * scrolling axis through an OrientationHelper. The layout manager is captured once, at
 * construction, so a manager set on the view later is not seen.
 */
package co.eldador.app.ui.viewcomponents;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPositionHelper {
    final RecyclerView recyclerView;
    final RecyclerView.LayoutManager layoutManager;

    /**
     * Package-private; callers go through createHelper, which rejects a null view.
     */
    RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;


        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) throw new NullPointerException("Recycler View is null");

        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        View child = findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisibleItemPosition() {
        // Scanning from childCount - 1 down to the exclusive bound -1 visits children from last to
        // first; with no children the loop starts at -1, does nothing and returns null, giving -1.
        View child = this.findOneVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        View child = this.findOneVisibleChild(layoutManager.getChildCount() - 1, -1, true, false);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

    /**
     * Walks child indexes from fromIndex toward the exclusive toIndex and returns the first child
     * that overlaps the padded viewport; with completelyVisible true and acceptPartiallyVisible
     * false, an overlapping child is skipped unless it lies wholly inside.
     */
    View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int next = toIndex > fromIndex ? 1 : -1;

        for (int i = fromIndex; i != toIndex; i += next) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            // Overlap test: with start 0 and end 1000, a child spanning 950 to 1050 passes here
            // but fails the complete check below, since 1050 > 1000.
            if (childStart < end && childEnd > start) {
                if (completelyVisible && childStart >= start && childEnd <= end) {
                    return child;
                }

                if (acceptPartiallyVisible) {
                    return child;
                }
            }
        }

        return null;
    }
}
