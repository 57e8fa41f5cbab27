package co.eldador.app.network.broadcast.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The broadcasts to mark as read for the current user. The ids are copied, so later changes to
 * the given set are not sent.
 */
public class BroadcastMarkAsReadRequest {
	private final List<String> broadcastIds;

	public BroadcastMarkAsReadRequest(Set<String> broadcastIds) {
		this.broadcastIds = new ArrayList<>(broadcastIds);
	}
}
