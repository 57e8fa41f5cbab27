/*
 * A LinearLayoutManager that turns off predictive item animations. When it is given a data set, it
 * also removes null entries from that set's item list before every layout pass, and it logs and
 * swallows index errors thrown during layout.
 */
package co.eldador.app.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.Collections;

/**
 * Disables animations from RecyclerView
 */
public class AnimationLessLinearLayoutManager extends LinearLayoutManager {

    /**
     * Set only by the four-argument constructor; while it is null the null-pruning step is
     * skipped.
     */
    private RecyclerViewItemDataSet mDataSet = null;

    public AnimationLessLinearLayoutManager(Context context) {
        super(context);
    }

    public AnimationLessLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AnimationLessLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AnimationLessLinearLayoutManager(Context context, int orientation, boolean reverseLayout, RecyclerViewItemDataSet dataSet) {
        super(context, orientation, reverseLayout);
        mDataSet = dataSet;
    }

    // Strips null items from the data set and guards against inconsistent-index layout crashes.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mDataSet != null && mDataSet.size() > 0 && mDataSet.mRecyclerViewItems.indexOf(null) > -1) {
            // Removes every null in place, so the list shrinks before any positions are laid out.
            mDataSet.mRecyclerViewItems.removeAll(Collections.singleton(null));
        }

        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("Error", "Recycler view met with Index out of bound exception");
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
