/*
 * Fetches the reviewer tasks overview page by page and keeps the accumulated results for the data
 * set it owns. A full reload clears the results and bumps mLoadCount, and requestNextPage asks for
 * the page that starts at mSkipCount. Each current successful answer appends its results, updates
 * the paging state, rebuilds the data set's rows and posts NetworkSuccessEvent. Failures post
 * NetworkErrorEvent.
 */
package co.eldador.app.newLayout.dashboard;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.dashboard.DashboardNetworkController;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DashboardReviewerTaskOverviewModelController {
    private final Context mContext;
    public DashboardReviewerTasksOverviewDataSet mDataSet;
    /**
     * Accumulated results over all pages of the current load. The field is final, so a reload
     * clears the list rather than replacing it.
     */
    private final List<DashboardReviewerTaskResponseResult> mResults;

    private FokoTypes.ReviewerTaskType mTaskType;
    private FokoTypes.ReviewerTaskSortType mTaskSortType;
    private FokoTypes.ReviewerTaskRangeType mTaskRangeType;
    /**
     * Offset for the next request: the number of results received so far in this load.
     */
    private int mSkipCount;
    /**
     * True while a request of the current load is out; it blocks requestNextPage.
     */
    private boolean mIsLoading;
    /**
     * Starts false, so no next page is requested until a first full page has arrived.
     */
    private boolean mCanLoadMoreData;
    /**
     * Generation number of the current load. Callbacks compare against it to spot answers to an
     * earlier load.
     */
    private int mLoadCount;

    public DashboardReviewerTaskOverviewModelController(Context context, FokoTypes.ReviewerTaskType reviewerTaskType,
                                                        FokoTypes.ReviewerTaskRangeType reviewerTaskRangeType) {
        mContext = context;
        mDataSet = new DashboardReviewerTasksOverviewDataSet(this);
        mResults = new ArrayList<>();

        mSkipCount = 0;
        mTaskType = reviewerTaskType;
        mTaskRangeType = reviewerTaskRangeType;

        // The sort follows the type: users by name, tasks by due date. A reload with another type
        // sets its sort again.
        switch (mTaskType) {
            case USERS:
                mTaskSortType = FokoTypes.ReviewerTaskSortType.NAME;
                break;
            case TASKS:
                mTaskSortType = FokoTypes.ReviewerTaskSortType.DUE_AT;
                break;
        }
    }

    public void requestNextPage() {
        // Ignored during any load, including a full reload, and after a short page.
        if (!mCanLoadMoreData || mIsLoading) {
            return;
        }

        mIsLoading = true;
        getDashboardReviewerTasks();
    }

    private void getDashboardReviewerTasks() {
        final int load = mLoadCount;
        // mContext is cast to Activity here, so the controller must be created with an activity
        // context.
        DashboardNetworkController.getReviewerTasks(mTaskType.toString(), mTaskSortType.toString(), mTaskRangeType.toString(), FokoConstants.DASHBOARD_TASKS_REQUEST_LIMIT, mSkipCount, false, new NetworkCompletion<DashboardReviewerTaskResponse>((Activity)mContext) {
            @Override
            protected void handleSuccess(DashboardReviewerTaskResponse response) {
                // A later load cleared the results meanwhile: this answer is not for it
                if (load != mLoadCount) {
                    return;
                }
                generateDashboardReviewerOverviewItems(response.getResults());
                EventBus.getDefault().post(new NetworkSuccessEvent());
            }

            @Override
            protected void handleError(Throwable error) {
                // A stale failure leaves the flag alone, so the current load stays marked as
                // running, yet its error event is still posted.
                if (load == mLoadCount) {
                    mIsLoading = false;
                }
                EventBus.getDefault().post(new NetworkErrorEvent(error));
            }
        });
    }

    private void generateDashboardReviewerOverviewItems(List<DashboardReviewerTaskResponseResult> results) {
        // A full page of 30 means more results may follow
        mCanLoadMoreData = results.size() >= FokoConstants.DASHBOARD_TASKS_REQUEST_LIMIT;
        // With a limit of 30, pages of 30 and then 12 leave mSkipCount at 42 and stop further
        // paging.
        mSkipCount += results.size();
        mResults.addAll(results);
        mIsLoading = false;

        mDataSet.generateItems();
    }

    public void loadDashboardReviewerOverviewTasks(FokoTypes.ReviewerTaskType reviewerTaskType, FokoTypes.ReviewerTaskRangeType reviewerTaskRangeType) {
        mTaskType = reviewerTaskType;
        mTaskRangeType = reviewerTaskRangeType;
        // Same rule as the constructor, except that any type other than USERS gets the due-date
        // sort.
        mTaskSortType = reviewerTaskType == FokoTypes.ReviewerTaskType.USERS ? FokoTypes.ReviewerTaskSortType.NAME : FokoTypes.ReviewerTaskSortType.DUE_AT;

        loadDashboardReviewerOverviewTasks();
    }

    public void loadDashboardReviewerOverviewTasks() {
        mIsLoading = true;
        // Bumping the generation makes any success answer still out for the old parameters be
        // discarded.
        mLoadCount++;

        mResults.clear();
        mSkipCount = 0;

        getDashboardReviewerTasks();
    }

    /**
     * Returns the live list, not a copy, so callers see later appends and clears.
     */
    public List<DashboardReviewerTaskResponseResult> getDashboardReviewerTaskResult() {
        return mResults;
    }

    public FokoTypes.ReviewerTaskType getTaskType() {
        return mTaskType;
    }

    public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }
}
