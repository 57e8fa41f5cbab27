package co.eldador.app.fokoud.models;

import java.io.Serializable;

/**
 * A geographic point. The fields are public, so callers read lat and lng directly.
 */
public class Location implements Serializable {

	public double lat;
	public double lng;

	public Location() {
	}

	public Location(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}
}
