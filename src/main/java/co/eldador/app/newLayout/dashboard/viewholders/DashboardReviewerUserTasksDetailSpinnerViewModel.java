/*
 * Carries the range that a reviewer task spinner row should preselect. The value is set once in
 * the constructor and returned unchanged.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes.ReviewerTaskRangeType;

public class DashboardReviewerUserTasksDetailSpinnerViewModel implements DashboardReviewerUserTasksSpinnerViewModelProtocol {

    /**
     * Package-private, so other classes in this package can reassign it after construction.
     */
    ReviewerTaskRangeType mDefaultTaskRangeType;

    public DashboardReviewerUserTasksDetailSpinnerViewModel(ReviewerTaskRangeType defaultTaskRangeType) {
        mDefaultTaskRangeType = defaultTaskRangeType;
    }

    @Override
    public ReviewerTaskRangeType getDefaultTaskRangeType() {
        return mDefaultTaskRangeType;
    }
}
