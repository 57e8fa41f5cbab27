/*
 * Turns the model controller's reviewer task user detail responses into an ordered list of rows
 * for DashboardReviewerTaskUsersDetailAdapter. generateItems rebuilds the list from scratch on
 * each call: a title row with the task title, then, for each response with a status, an optional
 * section header followed by a divider and a task item. Each of the two section headers, not
 * completed and completed, is inserted at most once, just before the first response whose status
 * falls into its group.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.DashboardReviewerTaskUsersDetailResponse;
import co.eldador.app.newLayout.dashboard.DashboardRecyclerViewItem;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskItemSectionViewModel;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskItemTitleViewModel;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskListItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class DashboardReviewerTaskUsersDetailDataSet extends RecyclerViewItemDataSet<DashboardReviewerTaskUsersDetailDataSet.Types> {

    // region Enums
    public enum Types {
        ReviewerTaskUsersDetailTitle,
        ReviewerTaskUsersDetailSection,
        ReviewerTaskUsersDetailTaskItem,
        ReviewerTaskUsersDetailDivider
    }
    // endregion

    // region Members
    private final DashboardReviewerTaskUsersDetailModelController mModelController;
    // endregion

    // region Constructor
    public DashboardReviewerTaskUsersDetailDataSet(DashboardReviewerTaskUsersDetailModelController modelController) {
        // The controller is read on every generateItems call, so the rows reflect its state at
        // that moment rather than at construction.
        mModelController = modelController;
    }
    // endregion

    // region Public methods
    public void generateItems() {

        // Always clean the item before generating the items;
        mRecyclerViewItems.clear();

        // A null or empty response list leaves the item list empty, with no title row either.
        List<DashboardReviewerTaskUsersDetailResponse> taskUsersDetailResponses = mModelController.getDashboardReviewerTaskUserDetailResponse();
        if (taskUsersDetailResponses != null && taskUsersDetailResponses.size() > 0) {

            // Task title
            mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskItemTitleViewModel(mModelController.getTaskTitle()), Types.ReviewerTaskUsersDetailTitle));
            // These flags keep each section header to a single appearance; a header lands before
            // the first matching response, and every later response appears under whichever header
            // came last.
            boolean needNotCompletedSection = true;
            boolean needCompletedSection = true;
            for (DashboardReviewerTaskUsersDetailResponse taskUsersDetailResponse : taskUsersDetailResponses) {
                // Responses with a null status are skipped entirely, adding neither a divider nor
                // an item row.
                if (taskUsersDetailResponse.getStatus() != null) {

                    // ACTIVE and IN_PROGRESS count as not completed; this header takes its id from
                    // the response's project id.
                    if ((taskUsersDetailResponse.getStatus().equals(FokoTypes.TaskStatus.ACTIVE.toString()) ||
                            taskUsersDetailResponse.getStatus().equals(FokoTypes.TaskStatus.IN_PROGRESS.toString())) && needNotCompletedSection) {

                        // Section view
                        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskItemSectionViewModel(taskUsersDetailResponse.getProjectId(), FokoTypes.ReviewerTaskUserDetailsTaskType.NOT_COMPLETED), Types.ReviewerTaskUsersDetailSection));
                        needNotCompletedSection = false;
                    }

                    // IN_REVIEW, NEEDS_CHANGES and COMPLETED count as completed; a status in
                    // neither group still gets its divider and item but adds no header. For
                    // statuses ACTIVE, IN_PROGRESS, COMPLETED the rows are: title, not completed
                    // header, divider, item, divider, item, completed header, divider, item.
                    if ((taskUsersDetailResponse.getStatus().equals(FokoTypes.TaskStatus.IN_REVIEW.toString()) ||
                            taskUsersDetailResponse.getStatus().equals(FokoTypes.TaskStatus.NEEDS_CHANGES.toString()) ||
                            taskUsersDetailResponse.getStatus().equals(FokoTypes.TaskStatus.COMPLETED.toString())) && needCompletedSection) {

                        // This header takes the controller's task id, and the task item added
                        // after the divider also takes the controller's task id, title and deep
                        // link, plus the response and its status.
                        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskItemSectionViewModel(mModelController.getTaskId(), FokoTypes.ReviewerTaskUserDetailsTaskType.COMPLETED), Types.ReviewerTaskUsersDetailSection));
                        needCompletedSection = false;
                    }
                    // Divider view
                    mRecyclerViewItems.add(new RecyclerViewItem(Types.ReviewerTaskUsersDetailDivider));
                    // List item view
                    mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskListItemViewModel( mModelController.getTaskId(), mModelController.getTaskTitle(), mModelController.getDeepLink(), taskUsersDetailResponse, taskUsersDetailResponse.getStatus()), Types.ReviewerTaskUsersDetailTaskItem));
                }
            }
        }
    }
    // endregion
}
