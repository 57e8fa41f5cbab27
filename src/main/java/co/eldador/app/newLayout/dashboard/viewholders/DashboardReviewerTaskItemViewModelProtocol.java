/*
 * Lists what the task item view holder reads from its data: display names and counts, progress,
 * ids and deep link, the type, range and view source that choose layout and click event, and the
 * optional round number and date.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes.DashboardReviewerItemsViewSource;
import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.FokoTypes.ReviewerTaskType;

interface DashboardReviewerTaskItemViewModelProtocol {
    String getUserName();
    int getTotalTaskCount();
    int getCompletionCount();
    String getTaskName();
    int getTaskProgress();
    int getCompletionTaskCount();
    String getProjectId();
    String getDeepLink();
    ReviewerTaskType getTaskType();
    ReviewerTaskRangeType getTaskRangeType();
    DashboardReviewerItemsViewSource getDashboardReviewerItemsViewSource();
    String getUserId();
    Integer getRoundHash();
    String getDate();
}
