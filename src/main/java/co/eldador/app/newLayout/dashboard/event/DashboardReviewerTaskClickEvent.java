/*
 * Carries a reviewer task clicked on the dashboard as its id, name and deep link, all fixed at
 * construction and read back through plain getters.
 */
package co.eldador.app.newLayout.dashboard.event;

public class DashboardReviewerTaskClickEvent {
    private final String mTaskId;
    private final String mTaskName;
    private final String mDeepLink;

    public DashboardReviewerTaskClickEvent(String taskId, String taskName, String deepLink) {
        this.mTaskId = taskId;
        this.mTaskName = taskName;
        this.mDeepLink = deepLink;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getTaskName() {
        return mTaskName;
    }

    public String getDeepLink() {
        return mDeepLink;
    }
}
