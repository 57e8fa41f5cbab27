/*
 * Carries a click on a user in the reviewer user tasks list: the user's name and id, the task
 * range type and a deep link. The constructor takes the name before the id, and the getters expose
 * these two as assignee name and assignee id.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.FokoTypes;

public class DashboardReviewerUserTasksItemClickEvent {
    private final String mUserId;
    private final FokoTypes.ReviewerTaskRangeType mTaskRangeType;
    private final String mUserName;
    private final String mDeeplink;

    public DashboardReviewerUserTasksItemClickEvent(String userName, String userId, FokoTypes.ReviewerTaskRangeType taskRangeType, String deeplink) {
        this.mUserId = userId;
        this.mTaskRangeType = taskRangeType;
        this.mUserName = userName;
        this.mDeeplink = deeplink;
    }

    public String getAssigneeName() {
        return mUserName;
    }

    public String getAssigneeId() {
        return mUserId;
    }

    public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
        return mTaskRangeType;
    }

    public String getDeeplink() {
        return mDeeplink;
    }

}
