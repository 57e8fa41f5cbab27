package co.eldador.app.network.broadcast.model;

import co.eldador.app.fokoud.models.RestObject;

/**
 * How many broadcasts the user has not read, and the id of the oldest unread one, under which the
 * feed draws its read line (empty when all are read).
 */
public class BroadcastBadgeResponse implements RestObject {
	private int unreadCount;
	private String unreadBroadcastId;

	public int getUnreadCount() {
		return unreadCount;
	}

	public String getUnreadBroadcastId() {
		return unreadBroadcastId;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
