/*
 * Fixed pair of reviewer task type and range given at construction. The footer holder reads the
 * pair on bind and posts it when view-all is clicked.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes;

public class DashboardReviewerTaskFooterViewModel implements DashboardReviewerTaskFooterViewModelProtocol {

    private final FokoTypes.ReviewerTaskType mTaskType;
    private final FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerTaskFooterViewModel(FokoTypes.ReviewerTaskType taskType, FokoTypes.ReviewerTaskRangeType taskRangeType) {
        this.mTaskType = taskType;
        this.mTaskRangeType = taskRangeType;
    }

    @Override
    public FokoTypes.ReviewerTaskType getTaskType() {
        return mTaskType;
    }

    @Override
    public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }
}
