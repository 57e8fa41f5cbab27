package co.eldador.app.geofence;

import android.app.Activity;
import android.location.Location;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.Community;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.GeofenceService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Geotification;
import co.eldador.app.fokoud.models.Place;
import co.eldador.app.fokoud.models.Places;
import co.eldador.app.geofence.events.CurrentLocationUpdatedEvent;
import co.eldador.app.geofence.events.GeofenceStatusUpdatedEvent;
import co.eldador.app.geofence.events.LocationAppPermissionsDisabledEvent;
import co.eldador.app.geofence.events.LocationSettingsDisabledEvent;
import co.eldador.app.utilities.AndroidFrameworkLocationUtil;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Enforces the community's geofence: when the community requires it, the device's position is
 * checked against the community's places. Inside means within the geofence radius of a place.
 * The result is posted as GeofenceStatusUpdatedEvent; missing location settings or permissions
 * are posted as their own events. Checks run at most once per MINIMUM_PROCESSING_INTERVAL seconds
 * on start, and at once on refreshCurrentLocation.
 */
public class GeofenceManager {

	private static GeofenceManager sInstance;

	private Date mLastProcessedTime;
	private Boolean mLastInside;
	/** The location permission was asked for and not granted since: asked once, not again until stop. */
	private boolean mPermissionRequested;

	public static synchronized GeofenceManager getInstance() {
		if (sInstance == null) {
			sInstance = new GeofenceManager();
		}
		return sInstance;
	}

	/**
	 * True when the current community enforces the geofence.
	 */
	public static boolean geofenceEnabled() {
		final Community community = FokoSession.getInstance().getCurrentCommunity();
		return community != null && community.getSettings().isGeofenceEnforced();
	}

	public void start() {
		if (!geofenceEnabled()) {
			return;
		}
		if (mLastProcessedTime == null
				|| DateUtils.getDifferenceFromCurrentTimeInSeconds(mLastProcessedTime) >= FokoConstants.MINIMUM_PROCESSING_INTERVAL) {
			requestCurrentLocation();
		}
	}

	public void refreshCurrentLocation() {
		if (!geofenceEnabled()) {
			return;
		}
		requestCurrentLocation();
	}

	public void stop() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		mLastProcessedTime = null;
		mLastInside = null;
		mPermissionRequested = false;
	}

	/**
	 * Must run on a thread with a looper (the location fix is delivered on it).
	 */
	private void requestCurrentLocation() {
		if (!AndroidFrameworkLocationUtil.isDeviceSettingsEnabled()) {
			EventBus.getDefault().post(new LocationSettingsDisabledEvent());
			return;
		}
		if (!AndroidFrameworkLocationUtil.hasAppPermissions()) {
			// The permission result comes back to FokoActionBarActivity, which starts again. Android
			// answers a second request made while one is pending at once, with empty arrays (taken
			// there as granted), so the user is asked once: granting later starts from here.
			if (mPermissionRequested) {
				return;
			}
			final Activity activity = FokoApplication.getTopActivity();
			if (activity != null) {
				mPermissionRequested = true;
				AndroidFrameworkLocationUtil.requestAppPermissions(activity);
			} else {
				EventBus.getDefault().post(new LocationAppPermissionsDisabledEvent());
			}
			return;
		}
		mPermissionRequested = false;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mLastProcessedTime = Calendar.getInstance().getTime();
		AndroidFrameworkLocationUtil.requestCurrentLocation();
	}

	public void onEventBackgroundThread(CurrentLocationUpdatedEvent event) {
		final Location location = event.getLocation();
		final Community community = FokoSession.getInstance().getCurrentCommunity();
		if (location == null || community == null) {
			return;
		}
		final int geofenceRadius = community.getSettings().getGeofenceRadius();
		final ArrayList<Place> nearbyPlaces = new ArrayList<>();
		boolean inside = false;
		try {
			final Places places = RestAPIFactory.create(CommunityService.class)
					.getPlaces(community.getId(), buildRequest(location));
			if (places != null && places.getFokoPlaces() != null) {
				for (Place place : places.getFokoPlaces()) {
					if (place.getLocation() == null) {
						continue;
					}
					final Location placeLocation = new Location(location.getProvider());
					placeLocation.setLatitude(place.getLocation().lat);
					placeLocation.setLongitude(place.getLocation().lng);
					final float distance = location.distanceTo(placeLocation);
					if (distance <= FokoConstants.getMaxRadiusToMonitorLocation()) {
						nearbyPlaces.add(place);
					}
					if (distance <= geofenceRadius) {
						inside = true;
					}
				}
			}
		} catch (Exception e) {
			// Without the places the position cannot be judged; the next check tries again.
			Logger.e("Geofence places request failed", e);
			mLastProcessedTime = null;
			return;
		}

		EventBus.getDefault().post(new GeofenceStatusUpdatedEvent(inside, location, nearbyPlaces));

		if (mLastInside == null || mLastInside != inside) {
			mLastInside = inside;
			sendGeofenceNotification(inside, location, geofenceRadius);
		}
	}

	/**
	 * Tells the server the user entered or left the geofence.
	 */
	private void sendGeofenceNotification(boolean inside, Location location, int geofenceRadius) {
		final Geotification geotification = new Geotification();
		geotification.setGeofenceAction(inside ? "enter" : "exit");
		geotification.setGeofenceRadius(geofenceRadius);
		geotification.setCurrentGeoPoint(new co.eldador.app.fokoud.models.Location(location.getLatitude(), location.getLongitude()));
		try {
			RestAPIFactory.create(GeofenceService.class).toggleGeofenceNotification(geotification);
		} catch (Exception e) {
			Logger.e("Geofence notification failed", e);
			mLastInside = null;
		}
	}

	/**
	 * The places nearest to the position, e.g. {"location":{"lat":45.5,"lng":-73.25},"limit":10}.
	 */
	private static JSONObject buildRequest(Location location) throws Exception {
		final JSONObject jsonLocation = new JSONObject();
		jsonLocation.put("lat", location.getLatitude());
		jsonLocation.put("lng", location.getLongitude());
		final JSONObject request = new JSONObject();
		request.put("location", jsonLocation);
		request.put("limit", FokoConstants.GEOFENCE_REGION_LIMIT);
		return request;
	}
}
