/*
 * Declares what a reviewer task list row reads from its view model. This covers name, status and
 * date text, the underlying response result, and a round hash as a nullable Integer.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponseResult;

interface DashboardReviewerUserTasksListViewModelProtocol {

    String getTaskName();
    String getStatus();
    String getDate();
    DashboardReviewerUserTaskResponseResult getDashboardReviewerUserTaskResponseResult();
    Integer getRoundHash();
}
