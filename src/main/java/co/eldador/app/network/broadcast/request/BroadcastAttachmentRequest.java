package co.eldador.app.network.broadcast.request;

import java.util.List;

/**
 * The ids of the documents to fetch.
 */
public class BroadcastAttachmentRequest {
	private final List<String> documentIds;

	public BroadcastAttachmentRequest(List<String> documentIds) {
		this.documentIds = documentIds;
	}
}
