/*
 * Holds the parsed list of viewers of one broadcast; the RestObject hooks change nothing, and the
 * object is serialized as itself.
 */
package co.eldador.app.network.broadcast.model;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

/**
 * One page of the viewers of a broadcast.
 */
public class BroadcastMessageViewerResponse implements RestObject {
	private List<BroadcastMessageViewer> viewers;

	public List<BroadcastMessageViewer> getViewers() {
		return viewers;
	}

	/**
	 * Stores the given list itself, not a copy, so getViewers then returns that same list.
	 */
	public void setViewers(List<BroadcastMessageViewer> viewers) {
		this.viewers = viewers;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
