/*
 * Reports that the reviewer user task range was changed, carrying the newly chosen
 * FokoTypes.ReviewerTaskRangeType.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.FokoTypes;

public class DashboardReviewerUserTaskRangeChangeEvent {
    private final FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerUserTaskRangeChangeEvent( FokoTypes.ReviewerTaskRangeType taskRangeType) {
        this.mTaskRangeType = taskRangeType;
    }

    public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }

}
