package co.eldador.app.network.broadcast.request;

import java.util.List;

/**
 * The ids of the image files to fetch.
 */
public class BroadcastImagesRequest {
	private final List<String> fileIds;

	public BroadcastImagesRequest(List<String> fileIds) {
		this.fileIds = fileIds;
	}
}
