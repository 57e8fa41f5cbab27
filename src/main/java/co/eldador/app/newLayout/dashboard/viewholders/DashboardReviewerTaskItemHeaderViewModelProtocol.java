/*
 * Sets out what the header holder casts its item data to.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes;

interface DashboardReviewerTaskItemHeaderViewModelProtocol {
    FokoTypes.ReviewerTaskType getTaskType();
    FokoTypes.ReviewerTaskRangeType getRangeType();
    FokoTypes.DashboardReviewerItemsViewSource getDashboardReviewerItemsViewSource();
}
