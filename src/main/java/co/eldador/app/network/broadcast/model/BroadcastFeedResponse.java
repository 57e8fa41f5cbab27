/*
 * Holds the broadcast messages parsed for one page of the feed; the RestObject hooks leave the
 * object exactly as parsed.
 */
package co.eldador.app.network.broadcast.model;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

/**
 * One page of the user's broadcast feed.
 */
public class BroadcastFeedResponse implements RestObject {
	private List<BroadcastMessage> feed;

	public List<BroadcastMessage> getFeed() {
		return feed;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
