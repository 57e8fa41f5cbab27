/*
 * Reports a view all reviewer tasks click together with the reviewer task type and task range type
 * in effect, so the handler knows which combination to list.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.FokoTypes;

public class DashboardViewAllReviewerTasksClickEvent {
    private final FokoTypes.ReviewerTaskType mTaskType;
    private final FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    public DashboardViewAllReviewerTasksClickEvent(FokoTypes.ReviewerTaskType taskType, FokoTypes.ReviewerTaskRangeType taskRangeType) {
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
