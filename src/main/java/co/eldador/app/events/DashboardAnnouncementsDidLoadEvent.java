package co.eldador.app.events;

import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;

/**
 * An event notifying event listeners that the user's dashboard announcements have loaded
 */
@SuppressWarnings("unused")
public class DashboardAnnouncementsDidLoadEvent {

    /**
     * Stored as passed, with no null check or copy.
     */
    private final DashboardAnnouncementsResponse mAnnouncements;

    /**
     * Constructor
     * @param announcements the user's dashboard announcements
     */
    public DashboardAnnouncementsDidLoadEvent(DashboardAnnouncementsResponse announcements) {
        mAnnouncements = announcements;
    }

    /**
     * Get the announcements
     *
     * @return the dashboard announcements
     */
    public DashboardAnnouncementsResponse getAnnouncements() {
        // Returns the same reference given to the constructor, which may be null.
        return mAnnouncements;
    }
}
