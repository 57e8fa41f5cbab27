/*
 * Carries a view all announcements click: the Channel to open and the id of an unread broadcast.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.fokoud.models.Channel;

public class DashboardViewAllAnnouncementsClickEvent {
    private final Channel mChannel;
    private final String mUnreadBroadcastId;

    public DashboardViewAllAnnouncementsClickEvent(Channel channel, String mUnreadBroadcastId) {
        this.mChannel = channel;
        // The parameter has the same name as the field, so the this. prefix is what makes the
        // assignment reach the field.
        this.mUnreadBroadcastId = mUnreadBroadcastId;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public String getUnreadBroadcastId() {
        return mUnreadBroadcastId;
    }
}
