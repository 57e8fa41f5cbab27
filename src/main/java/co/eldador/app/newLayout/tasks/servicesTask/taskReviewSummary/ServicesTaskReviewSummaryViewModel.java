/*
 * Holds task counts taken from a review-summary stats response and turns them into pie entries,
 * color lists and percentages. Counts fall into two groups: not completed (not started plus in
 * progress) and completed. Completed is either the single completed count or, for approval tasks,
 * approved plus need-changes plus in-review. Each percentage is derived top-down from these
 * totals, and the last part of each group is taken as the remainder, so every group sums exactly
 * to its parent.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewSummary;

import android.content.Context;
import android.content.res.TypedArray;

import co.eldador.app.R;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewSummaryStatsResponse;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class ServicesTaskReviewSummaryViewModel {
    private final Context mContext;
    /**
     * Chooses how completed work is counted; the constructor sets it to false, so the non-approval
     * branches are the ones taken.
     */
    private final boolean mIsApprovalTask;

    public float NOT_STARTED_COUNT;
    public float IN_PROGRESS_COUNT;
    /**
     * The approval counts are public and stay 0 unless written from outside; the constructor fills
     * only the three counts above.
     */
    public float COMPLETED_COUNT, IN_REVIEW_COUNT, NEED_CHANGES_COUNT, APPROVED_COUNT;
    private final float MAXIMUM_VALUE = 100.0f;

    public ServicesTaskReviewSummaryViewModel(Context mContext, ServicesTaskReviewSummaryStatsResponse mServicesTaskReviewSummaryStatsResponse) {
        this.mContext = mContext;
        this.mIsApprovalTask = false;

        NOT_STARTED_COUNT = mServicesTaskReviewSummaryStatsResponse.getNotStarted();
        IN_PROGRESS_COUNT = mServicesTaskReviewSummaryStatsResponse.getInProgress();
        COMPLETED_COUNT = mServicesTaskReviewSummaryStatsResponse.getCompleted();
    }

    /**
     * Two slices, completed first, then not completed; the outer-layer colors are matched to them
     * by position.
     */
    public List<PieEntry> getTaskOuterLayerChartValues(){
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(getCompletedTotalCount(), ""));
        pieEntries.add(new PieEntry(getNotCompletedTotalCount(), ""));
        return pieEntries;
    }

    /**
     * Reads the color array resource in order, and an entry that is not a color yields 0; the
     * TypedArray is recycled here because it was obtained here.
     */
    public ArrayList<Integer> getTaskOuterLayerChartColors(){
        ArrayList<Integer> pieEntryColors = new ArrayList<>();
        TypedArray mPieEntryColors = mContext.getResources().obtainTypedArray(R.array.task_outer_layer_chart_colors);
        for (int i = 0; i < mPieEntryColors.length(); i++) {
            pieEntryColors.add(mPieEntryColors.getColor(i, 0));
        }
        mPieEntryColors.recycle();
        return pieEntryColors;
    }

    public List<PieEntry> getApprovalTaskInnerLayerChartValues(){
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(APPROVED_COUNT, ""));
        pieEntries.add(new PieEntry(NEED_CHANGES_COUNT, ""));
        pieEntries.add(new PieEntry(IN_REVIEW_COUNT, ""));
        pieEntries.add(new PieEntry(IN_PROGRESS_COUNT, ""));
        pieEntries.add(new PieEntry(NOT_STARTED_COUNT, ""));
        return pieEntries;
    }

    public List<PieEntry> getNonApprovalTaskInnerLayerChartValues(){
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(getCompletedTotalCount(), ""));
        pieEntries.add(new PieEntry(IN_PROGRESS_COUNT, ""));
        pieEntries.add(new PieEntry(NOT_STARTED_COUNT, ""));
        return pieEntries;
    }

    /**
     * Recycles the caller's TypedArray, so the caller must not use it after this returns.
     */
    public ArrayList<Integer> getTaskChartColors(TypedArray mTypedArray) {
        ArrayList<Integer> pieEntryColors = new ArrayList<>();
        for (int i = 0; i < mTypedArray.length(); i++) {
            pieEntryColors.add(mTypedArray.getColor(i, 0));
        }
        mTypedArray.recycle();
        return pieEntryColors;
    }

    public float getTotalCount(){
        return getNotCompletedTotalCount() + getCompletedTotalCount();
    }

    public float getNotCompletedTotalCount(){
        return IN_PROGRESS_COUNT + NOT_STARTED_COUNT;
    }

    public float getCompletedTotalCount(){
        return isApprovalTask() ? (APPROVED_COUNT + NEED_CHANGES_COUNT + IN_REVIEW_COUNT) : COMPLETED_COUNT;
    }

    /**
     * Example: not started 2, in progress 3, completed 5 gives a total of 10 and 5 × 100 / 10 =
     * 50. With a total of 0 the result is 0, which makes getCompletedPercentage return 100.
     */
    public float getNotCompletedPercentage(){
        return (getTotalCount() > 0 ? ((getNotCompletedTotalCount() * MAXIMUM_VALUE) / getTotalCount()) : 0.0f);
    }

    public float getCompletedPercentage(){
        return (MAXIMUM_VALUE - getNotCompletedPercentage());
    }

    /**
     * Scales the not-completed share by not started's fraction of it: with the example counts, 50
     * × 2 / 5 = 20, which leaves 30 for in progress below.
     */
    public float getNotStartedPercentage(){
        return (getNotCompletedTotalCount() > 0 ? ((getNotCompletedPercentage() * NOT_STARTED_COUNT) / getNotCompletedTotalCount()) : 0.0f);
    }

    public float getInProgressPercentage(){
        return (getNotCompletedPercentage() - getNotStartedPercentage());
    }

    /**
     * In-review and need-changes are shares of the completed percentage, and approved takes what
     * is left, so the three add up to it.
     */
    public float getInReviewPercentage(){
        return (getCompletedTotalCount() > 0 ? ((getCompletedPercentage() * IN_REVIEW_COUNT) / getCompletedTotalCount()) : 0.0f);
    }

    public float getNeedChangesPercentage(){
        return (getCompletedTotalCount() > 0 ? ((getCompletedPercentage() * NEED_CHANGES_COUNT) / getCompletedTotalCount()) : 0.0f);
    }

    public float getApprovedPercentage(){
        return (getCompletedPercentage() - (getInReviewPercentage() + getNeedChangesPercentage()));
    }

    public boolean isApprovalTask() {
        return mIsApprovalTask;
    }
}
