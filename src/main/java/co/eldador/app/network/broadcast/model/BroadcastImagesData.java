package co.eldador.app.network.broadcast.model;

import java.io.Serializable;

/**
 * The description given to one image of a broadcast, by the image's file id.
 */
public class BroadcastImagesData implements Serializable {
	private String id;
	private String description;

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}
}
