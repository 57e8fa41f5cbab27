/*
 * The read-only inputs of the task list title row: the list size and the task range type.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.FokoTypes;

interface DashboardReviewerUserTasksDetailListTitleViewModelProtocol {

    int getListSize();

    FokoTypes.ReviewerTaskRangeType getTaskRangeType();
}
