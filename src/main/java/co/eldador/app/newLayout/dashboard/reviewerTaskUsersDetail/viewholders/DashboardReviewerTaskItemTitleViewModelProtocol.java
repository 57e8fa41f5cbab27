/*
 * Contract that the title view holder casts row data to for the task name.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

interface DashboardReviewerTaskItemTitleViewModelProtocol {

    String getTaskName();

}
