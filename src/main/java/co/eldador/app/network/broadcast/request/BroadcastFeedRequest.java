package co.eldador.app.network.broadcast.request;

/**
 * Paging of the broadcast feed: limit messages from offset on. includeArchived asks for archived
 * broadcasts too.
 */
public class BroadcastFeedRequest {
	private final int limit;
	private final int offset;
	private final boolean includeArchived;

	public BroadcastFeedRequest(int limit, int offset, boolean includeArchived) {
		this.limit = limit;
		this.offset = offset;
		this.includeArchived = includeArchived;
	}
}
