/*
 * Carries the dashboard's announcement data: one Channel and the list of Post items shown from it,
 * filled through the setters and read through the getters; unlike the other dashboard responses it
 * does not implement RestObject.
 */
package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.Post;

import java.util.List;

public class DashboardAnnouncementsResponse {
    private Channel announcementChannel;
    private List<Post> announcements;

    public Channel getAnnouncementChannel() {
        return announcementChannel;
    }

    public List<Post> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Post> announcements) {
        this.announcements=announcements;
    }

    public void setAnnouncementChannel(Channel announcementChannel) {
        this.announcementChannel=announcementChannel;
    }
}
