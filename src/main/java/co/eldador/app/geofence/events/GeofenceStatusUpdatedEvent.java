package co.eldador.app.geofence.events;

import android.location.Location;

import co.eldador.app.fokoud.models.Place;

import java.util.ArrayList;

/**
 * The result of checking the device's position against the community's places: whether it is
 * inside the geofence, the position checked and the places within monitoring distance.
 */
public class GeofenceStatusUpdatedEvent {

	private final boolean mInside;
	private final Location mCurrentLocation;
	private final ArrayList<Place> mPlaceDetails;

	public GeofenceStatusUpdatedEvent(boolean inside, Location currentLocation, ArrayList<Place> placeDetails) {
		mInside = inside;
		mCurrentLocation = currentLocation;
		mPlaceDetails = placeDetails;
	}

	public boolean isInside() {
		return mInside;
	}

	public Location getCurrentLocation() {
		return mCurrentLocation;
	}

	public ArrayList<Place> getPlaceDetails() {
		return mPlaceDetails;
	}
}
