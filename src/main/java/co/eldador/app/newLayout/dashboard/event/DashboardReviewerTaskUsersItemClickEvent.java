/*
 * Carries a click on one user in a reviewer task's users list: the task id and name, the user's id
 * and a deep link. The constructor takes taskId before taskName, the reverse of the field order.
 */
package co.eldador.app.newLayout.dashboard.event;

public class DashboardReviewerTaskUsersItemClickEvent {

    private final String mTaskName;
    private final String mTaskId;
    private final String mUserId;
    private final String mDeepLink;

    public DashboardReviewerTaskUsersItemClickEvent(String taskId, String taskName, String userId, String deepLink) {
        this.mTaskName = taskName;
        this.mTaskId = taskId;
        this.mUserId = userId;
        this.mDeepLink = deepLink;
    }

    public String getTaskName() {
        return mTaskName;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDeepLink() {
        return mDeepLink;
    }
}
