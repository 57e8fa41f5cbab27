/*
 * Gives the spinner view holder the task type and range to select on bind.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.FokoTypes.ReviewerTaskType;

interface DashboardReviewerTaskOverviewSpinnerViewModelProtocol {
    ReviewerTaskRangeType getTaskRangeType();
    ReviewerTaskType getTaskType();
}
