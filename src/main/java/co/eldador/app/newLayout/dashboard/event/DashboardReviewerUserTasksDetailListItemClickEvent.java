/*
 * Carries the DashboardReviewerUserTaskResponseResult of a clicked row in the reviewer user tasks
 * detail list. The field is not final and has no setter here, so an event built with the
 * no-argument constructor returns null from its getter.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponseResult;

public class DashboardReviewerUserTasksDetailListItemClickEvent {

    // region Constructors
    public DashboardReviewerUserTasksDetailListItemClickEvent() {
    }
    public DashboardReviewerUserTasksDetailListItemClickEvent(DashboardReviewerUserTaskResponseResult dashboardReviewerUserTaskResponseResult){
        this.mDashboardReviewerUserTaskResponseResult = dashboardReviewerUserTaskResponseResult;
    }
    // endregion

    // region Members
    private DashboardReviewerUserTaskResponseResult mDashboardReviewerUserTaskResponseResult;
    // endregion

    // region Public methods
    public DashboardReviewerUserTaskResponseResult getDashboardReviewerUserTaskResponseResult() {
        return mDashboardReviewerUserTaskResponseResult;
    }
    // endregion
}
