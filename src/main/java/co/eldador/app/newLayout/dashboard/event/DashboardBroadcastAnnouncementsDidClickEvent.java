/*
 * Carries the BroadcastMessage behind a clicked dashboard broadcast announcement; the reference is
 * stored as passed and handed back unchanged by getBroadcastMessage.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

public class DashboardBroadcastAnnouncementsDidClickEvent {

    private final BroadcastMessage mBroadcastMessage;

    public DashboardBroadcastAnnouncementsDidClickEvent(BroadcastMessage broadcastMessage) {
        this.mBroadcastMessage = broadcastMessage;
    }

    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }

}
