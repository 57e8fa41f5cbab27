package co.eldador.app.geofence.events;

/**
 * The app lacks the location permissions, so the geofence cannot be checked.
 */
public class LocationAppPermissionsDisabledEvent {
}
