/*
 * Declares the one accessor a range spinner row needs: the range to preselect.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes.ReviewerTaskRangeType;

interface DashboardReviewerUserTasksSpinnerViewModelProtocol {

    ReviewerTaskRangeType getDefaultTaskRangeType();
}
