package co.eldador.app.fokoud.models;

import java.io.Serializable;

/**
 * One folder on the path to a document or folder.
 */
public class FolderPath implements Serializable {

	private String id;
	private String name;

	public String getName() {
		return name;
	}
}
