/*
 * Marker event with no data, signalling a click on the dashboard's unread channels.
 */
package co.eldador.app.newLayout.dashboard.event;

public class DashboardUnreadChannelClickEvent {
}
