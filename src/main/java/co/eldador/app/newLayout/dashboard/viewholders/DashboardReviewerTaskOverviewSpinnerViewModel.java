/*
 * Holds the task type and range that the overview spinner holder selects on bind. Both values are
 * fixed at construction.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.FokoTypes.ReviewerTaskType;

public class DashboardReviewerTaskOverviewSpinnerViewModel implements DashboardReviewerTaskOverviewSpinnerViewModelProtocol {

    private final ReviewerTaskType mTaskType;
    private final ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerTaskOverviewSpinnerViewModel(ReviewerTaskType taskType, ReviewerTaskRangeType taskRangeType) {
        this.mTaskType = taskType;
        this.mTaskRangeType = taskRangeType;
    }

    @Override
    public ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }

    @Override
    public ReviewerTaskType getTaskType() {
        return mTaskType;
    }
}
