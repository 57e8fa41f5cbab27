/*
 * Contract that the section view holder casts row data to, giving the project id and the task
 * status.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import co.eldador.app.FokoTypes;

interface DashboardReviewerTaskItemSectionViewModelProtocol {

    String getProjectId();
    FokoTypes.ReviewerTaskUserDetailsTaskType getTaskStatus();

}
