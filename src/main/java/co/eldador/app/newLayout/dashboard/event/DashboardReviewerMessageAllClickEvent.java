/*
 * Carries the project id for a reviewer's message all action on the dashboard.
 */
package co.eldador.app.newLayout.dashboard.event;

public class DashboardReviewerMessageAllClickEvent {

    String mProjectId;

    public DashboardReviewerMessageAllClickEvent(String projectId) {
        this.mProjectId = projectId;
    }

    public String getProjectId() {
        return mProjectId;
    }
}
