package co.eldador.app.geofence.events;

import android.location.Location;

/**
 * A new fix of the device's position.
 */
public class CurrentLocationUpdatedEvent {

	private final Location mLocation;

	public CurrentLocationUpdatedEvent(Location location) {
		mLocation = location;
	}

	public Location getLocation() {
		return mLocation;
	}
}
