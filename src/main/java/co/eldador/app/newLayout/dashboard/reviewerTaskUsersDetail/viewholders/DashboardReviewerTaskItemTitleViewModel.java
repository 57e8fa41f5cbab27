/*
 * Holds the task name for a title row and returns it unchanged to
 * DashboardReviewerTaskItemTitleViewHolder through the title protocol.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

public class DashboardReviewerTaskItemTitleViewModel implements DashboardReviewerTaskItemTitleViewModelProtocol {

    String mTaskName;

    public DashboardReviewerTaskItemTitleViewModel(String taskName) {
        mTaskName = taskName;
    }

    public String getTaskName() {
        return mTaskName;
    }
}
