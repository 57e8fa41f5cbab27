/*
 * Sets out what the footer holder casts its item data to.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes;

interface DashboardReviewerTaskFooterViewModelProtocol {
    FokoTypes.ReviewerTaskType getTaskType();
    FokoTypes.ReviewerTaskRangeType getTaskRangeType();
}
