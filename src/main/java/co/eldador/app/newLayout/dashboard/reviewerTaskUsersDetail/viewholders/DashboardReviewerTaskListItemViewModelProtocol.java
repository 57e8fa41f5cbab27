/*
 * Package-private contract for the values a reviewer task list row reads from its view model.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import co.eldador.app.FokoTypes;

interface DashboardReviewerTaskListItemViewModelProtocol {

    String getUserName();
    FokoTypes.TaskStatus getTaskStatus();
    boolean isTaskCompleted();
    String getTaskName();
    String getTaskId();
    String getDeepLink();
    String getProjectId();
    String getUserId();
}
