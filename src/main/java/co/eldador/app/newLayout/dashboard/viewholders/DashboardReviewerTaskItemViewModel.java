/*
 * Adapts one DashboardReviewerTaskResponseResult into the values the task item row displays. It
 * also carries the task type, range and view source fixed at construction. Most getters read
 * straight through to the response, and getTaskProgress derives a percentage. Only getRoundHash
 * and getDate tolerate a null response.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes.DashboardReviewerItemsViewSource;
import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.FokoTypes.ReviewerTaskType;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.utilities.DateUtils;

public class DashboardReviewerTaskItemViewModel implements DashboardReviewerTaskItemViewModelProtocol {

    private final DashboardReviewerTaskResponseResult mDashboardReviewerTaskResponse;
    private final ReviewerTaskType mTaskType;
    private final DashboardReviewerItemsViewSource mDashboardReviewerItemsViewSource;
    /**
     * Package-visible and not final, unlike the other fields, so code in the same package can
     * change the range after construction.
     */
    ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerTaskItemViewModel(DashboardReviewerTaskResponseResult dashboardReviewerTaskResponse, ReviewerTaskType taskType, ReviewerTaskRangeType taskRangeType, DashboardReviewerItemsViewSource dashboardReviewerItemsViewSource) {
        this.mDashboardReviewerTaskResponse = dashboardReviewerTaskResponse;
        this.mTaskType = taskType;
        this.mTaskRangeType = taskRangeType;
        this.mDashboardReviewerItemsViewSource = dashboardReviewerItemsViewSource;
    }

    @Override
    public String getUserName() {
        // First and last name joined by one space, e.g. Ana and Ruiz give Ana Ruiz.
        return mDashboardReviewerTaskResponse.getFirstName() + " " + mDashboardReviewerTaskResponse.getLastName();
    }

    @Override
    public int getTotalTaskCount() {
        return mDashboardReviewerTaskResponse.getTotalCount();
    }

    @Override
    public int getCompletionCount() {
        return mDashboardReviewerTaskResponse.getCompletionCount();
    }

    @Override
    public String getTaskName() {
        return mDashboardReviewerTaskResponse.getName();
    }

    @Override
    public int getTaskProgress() {
        // Integer percentage of completed over total. The division is integer, so it truncates
        // before Math.round sees it, e.g. 2 of 3 gives 200 / 3 = 66. A total of zero or less
        // yields 0 instead of dividing by zero.
        return (getTotalTaskCount() > 0) ? Math.round((getCompletionTaskCount() * 100) / getTotalTaskCount()) : 0;
    }

    @Override
    public int getCompletionTaskCount() {
        // Same source as getCompletionCount; the holder uses this one for TASKS rows and
        // getCompletionCount for USERS rows.
        return mDashboardReviewerTaskResponse.getCompletionCount();
    }

    @Override
    public String getProjectId() {
        return mDashboardReviewerTaskResponse.getProjectId();
    }

    @Override
    public String getDeepLink() {
        return mDashboardReviewerTaskResponse.getDeepLink();
    }

    @Override
    public ReviewerTaskType getTaskType() {
        return mTaskType;
    }

    @Override
    public ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }

    @Override
    public DashboardReviewerItemsViewSource getDashboardReviewerItemsViewSource() {
        return mDashboardReviewerItemsViewSource;
    }

    @Override
    public String getUserId() {
        return mDashboardReviewerTaskResponse.getUserId();
    }

    @Override
    public Integer getRoundHash() {
        // Null for a null response, otherwise the response's round. A null here makes the holder
        // hide the round line.
        return mDashboardReviewerTaskResponse == null ? null : mDashboardReviewerTaskResponse.getRound();
    }

    @Override
    public String getDate() {
        // Empty string when the response or its start time is null, otherwise the start time
        // formatted by DateUtils.formatDateAsMonthDayYear.
        return mDashboardReviewerTaskResponse == null ? "" : (mDashboardReviewerTaskResponse.getStartAt() != null ? DateUtils.formatDateAsMonthDayYear(mDashboardReviewerTaskResponse.getStartAt()) : "");
    }
}
