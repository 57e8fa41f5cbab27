/*
 * Adapts one user's reviewer task detail response into the values a task list row displays. The
 * task id, name, deep link and status string are passed in, and the rest is read from the shared
 * response on each call. Missing user, project and user id values become empty strings. The status
 * string is mapped to a task status enum, and isTaskCompleted is derived from that mapping.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.DashboardReviewerTaskUsersDetailResponse;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.ResultSteps;

public class DashboardReviewerTaskListItemViewModel implements  DashboardReviewerTaskListItemViewModelProtocol {

    String mTaskId;
    String mTaskName;
    String mStatus;
    String mDeepLink;
    DashboardReviewerTaskUsersDetailResponse mDashboardReviewerTaskUserDetailResponse;

    public DashboardReviewerTaskListItemViewModel(String mTaskId, String mTaskName, String mDeepLink, DashboardReviewerTaskUsersDetailResponse mDashboardReviewerTaskUserDetailResponse, String mStatus) {
        this.mTaskId = mTaskId;
        this.mTaskName = mTaskName;
        this.mDeepLink = mDeepLink;
        this.mDashboardReviewerTaskUserDetailResponse = mDashboardReviewerTaskUserDetailResponse;
        this.mStatus = mStatus;
    }

    @Override
    public String getUserName() {
        // Returns an empty string when the response has no user; otherwise it joins the first and
        // last name with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
        return mDashboardReviewerTaskUserDetailResponse.getUser() == null ? "" : mDashboardReviewerTaskUserDetailResponse.getUser().getFirstName() + " " + mDashboardReviewerTaskUserDetailResponse.getUser().getLastName();
    }

    @Override
    public FokoTypes.TaskStatus getTaskStatus() {
        // mStatus must be non-null because equals is called on it; it is compared with each status
        // constant's toString in turn.
        if(mStatus.equals(FokoTypes.TaskStatus.ACTIVE.toString())){
            return FokoTypes.TaskStatus.ACTIVE;
        }
        if(mStatus.equals(FokoTypes.TaskStatus.IN_PROGRESS.toString())){
            return FokoTypes.TaskStatus.IN_PROGRESS;
        }
        if(mStatus.equals(FokoTypes.TaskStatus.IN_REVIEW.toString())){
            return FokoTypes.TaskStatus.IN_REVIEW;
        }
        if(mStatus.equals(FokoTypes.TaskStatus.NEEDS_CHANGES.toString())){
            return FokoTypes.TaskStatus.NEEDS_CHANGES;
        }
        // A COMPLETED task is reported as APPROVED as soon as any result step has a non-null
        // status, e.g. steps [null, step with status] give APPROVED; a null or empty step list, or
        // steps that all lack a status, give COMPLETED.
        if(mStatus.equals(FokoTypes.TaskStatus.COMPLETED.toString())){
            if(mDashboardReviewerTaskUserDetailResponse.getResultSteps() != null){
                for (ResultSteps resultSteps : mDashboardReviewerTaskUserDetailResponse.getResultSteps()) {
                    if (resultSteps != null && resultSteps.getStatus() != null) {
                        return FokoTypes.TaskStatus.APPROVED;
                    }
                }
            }
            return FokoTypes.TaskStatus.COMPLETED;
        }

        // Any status string that matches none of the constants above falls back to ACTIVE.
        return FokoTypes.TaskStatus.ACTIVE;
    }

    @Override
    public boolean isTaskCompleted() {
        // Every status except ACTIVE and IN_PROGRESS counts as completed, so IN_REVIEW,
        // NEEDS_CHANGES, COMPLETED and APPROVED all return true; getTaskStatus may run twice here.
        return !((getTaskStatus() == FokoTypes.TaskStatus.ACTIVE) || (getTaskStatus() == FokoTypes.TaskStatus.IN_PROGRESS));
    }

    @Override
    public String getTaskName() {
        return mTaskName;
    }

    @Override
    public String getTaskId() {
        return mTaskId;
    }

    @Override
    public String getDeepLink() {
        return mDeepLink;
    }

    @Override
    public String getProjectId() {
        // A null project id becomes an empty string, so callers never receive null.
        return mDashboardReviewerTaskUserDetailResponse.getProjectId() == null ? "" : mDashboardReviewerTaskUserDetailResponse.getProjectId();
    }

    @Override
    public String getUserId() {
        return mDashboardReviewerTaskUserDetailResponse.getUserId() == null ? "" : mDashboardReviewerTaskUserDetailResponse.getUserId();
    }
}
