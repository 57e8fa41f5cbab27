package co.eldador.app.network.broadcast.model;

/**
 * The data of a broadcast websocket message: which broadcast of which organization changed.
 */
public class BroadcastWSResponse {
	private String organizationId;
	private String broadcastId;

	public String getOrganizationId() {
		return organizationId;
	}

	public String getBroadcastId() {
		return broadcastId;
	}
}
