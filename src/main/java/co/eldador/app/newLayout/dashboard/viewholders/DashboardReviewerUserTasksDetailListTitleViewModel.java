/*
 * An immutable pair of task count and range type that the title row uses to choose its header text
 * and icon.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes;

public class DashboardReviewerUserTasksDetailListTitleViewModel implements
        DashboardReviewerUserTasksDetailListTitleViewModelProtocol{

    private final int mListSize;
    private final FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    /**
     * A listSize of 0 makes the title row show the empty-state message for taskRangeType.
     */
    public DashboardReviewerUserTasksDetailListTitleViewModel(
            int listSize, FokoTypes.ReviewerTaskRangeType taskRangeType) {
        mListSize = listSize;
        mTaskRangeType = taskRangeType;
    }

    @Override
    public int getListSize() {
        return mListSize;
    }

    @Override
    public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }
}
