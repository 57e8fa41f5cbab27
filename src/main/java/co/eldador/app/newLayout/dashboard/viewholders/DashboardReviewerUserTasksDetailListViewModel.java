/*
 * Adapts one DashboardReviewerUserTaskResponseResult for the task row. A null result gives an
 * empty name, status and date and a null round, so the row shows a blank chip and no round line. A
 * non-null result passes its values through, with the start date formatted as month, day and year.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponseResult;
import co.eldador.app.utilities.DateUtils;

public class DashboardReviewerUserTasksDetailListViewModel implements
        DashboardReviewerUserTasksListViewModelProtocol {

    DashboardReviewerUserTaskResponseResult mDashboardReviewerUserTaskResponseResult;

    public DashboardReviewerUserTasksDetailListViewModel(DashboardReviewerUserTaskResponseResult dashboardReviewerUserTaskResponseResult) {
        mDashboardReviewerUserTaskResponseResult = dashboardReviewerUserTaskResponseResult;
    }

    @Override
    public String getTaskName() {
        if (mDashboardReviewerUserTaskResponseResult == null) {
            return "";
        }
        return mDashboardReviewerUserTaskResponseResult.getName();
    }

    @Override
    public String getStatus() {
        // The empty string goes to the holder's default branch, which clears the status chip.
        if (mDashboardReviewerUserTaskResponseResult == null) {
            return "";
        }
        // A non-null result passes its status through unchanged.
        return mDashboardReviewerUserTaskResponseResult.getStatus();
    }

    @Override
    public String getDate() {
        if (mDashboardReviewerUserTaskResponseResult == null) {
            return "";
        }
        // An empty date is returned both when there is no result and when the result has no start
        // time.
        return mDashboardReviewerUserTaskResponseResult.getStartAt() != null ?
                DateUtils.formatDateAsMonthDayYear(mDashboardReviewerUserTaskResponseResult.getStartAt())
                : "";
    }

    @Override
    public DashboardReviewerUserTaskResponseResult getDashboardReviewerUserTaskResponseResult() {
        return mDashboardReviewerUserTaskResponseResult;
    }

    @Override
    public Integer getRoundHash() {
        if (mDashboardReviewerUserTaskResponseResult == null) {
            // A null round makes the holder hide the round and date line.
            return null;
        }
        return mDashboardReviewerUserTaskResponseResult.getRound();
    }
}
