/*
 * Fixed trio of task type, range and view source given at construction. The header holder reads
 * only the type and range, and the view source is merely stored and returned.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes;

public class DashboardReviewerTaskItemHeaderViewModel implements DashboardReviewerTaskItemHeaderViewModelProtocol {

    private final FokoTypes.ReviewerTaskType mTaskType;
    private final FokoTypes.ReviewerTaskRangeType mRangeType;
    private final FokoTypes.DashboardReviewerItemsViewSource mDashboardReviewerItemsViewSource;

    public DashboardReviewerTaskItemHeaderViewModel(FokoTypes.ReviewerTaskType mTaskType, FokoTypes.ReviewerTaskRangeType mRangeType, FokoTypes.DashboardReviewerItemsViewSource mDashboardReviewerItemsViewSource) {
        this.mTaskType = mTaskType;
        this.mRangeType = mRangeType;
        this.mDashboardReviewerItemsViewSource = mDashboardReviewerItemsViewSource;
    }

    @Override
    public FokoTypes.ReviewerTaskType getTaskType() {
        return mTaskType;
    }

    @Override
    public FokoTypes.ReviewerTaskRangeType getRangeType() {
        return mRangeType;
    }

    @Override
    public FokoTypes.DashboardReviewerItemsViewSource getDashboardReviewerItemsViewSource() {
        return mDashboardReviewerItemsViewSource;
    }
}
