package co.eldador.app.fokoud.models;

/**
 * A binder of a documents category, e.g. of type "myDocs". supported tells whether this app can
 * open it.
 */
public class Binder {

	private String id;
	private String type;
	private boolean supported;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public boolean isSupported() {
		return supported;
	}
}
