/*
 * Asks for a dashboard network load to be retried, naming the dashboard part that failed through a
 * Types value fixed at construction.
 */
package co.eldador.app.newLayout.dashboard.event;

public class DashboardNetworkRetryEvent {

    /**
     * One constant for each dashboard part whose loading can be retried, from the intro through
     * the broadcast announcements.
     */
    public enum Types {
        DashboardIntro,
        DashboardAssigneeTaskCount,
        DashboardReviewerTaskCount,
        DashboardTaskHeader,
        DashboardAssigneeTask,
        DashboardReviewerAssigneePastDueTask,
        DashboardReviewerDueTodayTasks,
        DashboardReviewerOngoingTask,
        DashboardTaskFooter,
        DashboardTaskAssigneeItem,
        DashboardUnreadChannel,
        DashboardUnreadDms,
        DashboardLatestDocs,
        DashboardAnnouncements,
        DashboardBroadcastAnnouncements;
    }

    Types mType;

    public DashboardNetworkRetryEvent(Types type) {
        this.mType = type;
    }

    public Types getType() {
        return mType;
    }
}
