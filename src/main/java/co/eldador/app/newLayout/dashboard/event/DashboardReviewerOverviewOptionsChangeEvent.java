/*
 * Reports a new choice in the dashboard reviewer overview options as a pair: the reviewer task
 * type and the reviewer task range type. Both are fixed at construction and read back through
 * getters.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.FokoTypes;

public class DashboardReviewerOverviewOptionsChangeEvent {
    private final FokoTypes.ReviewerTaskType mTaskType;
    private final FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerOverviewOptionsChangeEvent(FokoTypes.ReviewerTaskType taskType, FokoTypes.ReviewerTaskRangeType taskRangeType) {
        this.mTaskType = taskType;
        this.mTaskRangeType = taskRangeType;
    }

    public FokoTypes.ReviewerTaskType getTaskType() {
        return mTaskType;
    }

    public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }
}
