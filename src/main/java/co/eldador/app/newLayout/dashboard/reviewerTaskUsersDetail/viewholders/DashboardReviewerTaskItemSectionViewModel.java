/*
 * Holds the project id and task status for one section header row and returns them unchanged
 * through the protocol getters that DashboardReviewerTaskItemSectionViewHolder reads when binding.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import co.eldador.app.FokoTypes;

public class DashboardReviewerTaskItemSectionViewModel implements DashboardReviewerTaskItemSectionViewModelProtocol {

    String mProjectId;
    /**
     * Decides the title, the icon and whether message-all is visible; values other than
     * NOT_COMPLETED and COMPLETED change nothing in the holder.
     */
    FokoTypes.ReviewerTaskUserDetailsTaskType mTaskStatus;

    public DashboardReviewerTaskItemSectionViewModel(String projectId, FokoTypes.ReviewerTaskUserDetailsTaskType status) {
        mProjectId = projectId;
        mTaskStatus = status;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public FokoTypes.ReviewerTaskUserDetailsTaskType getTaskStatus() {
        return mTaskStatus;
    }
}
