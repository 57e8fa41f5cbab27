/*
 * Carries the deep link string of an assignee task clicked on the dashboard.
 */
package co.eldador.app.newLayout.dashboard.event;

public class DashboardAssigneeTaskClickEvent {

    private final String mDeeplink;

    public DashboardAssigneeTaskClickEvent(String deeplink) {
        this.mDeeplink = deeplink;
    }

    public String getDeeplink() {
        return mDeeplink;
    }
}
