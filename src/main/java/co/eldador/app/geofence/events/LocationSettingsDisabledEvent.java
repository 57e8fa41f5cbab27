package co.eldador.app.geofence.events;

/**
 * Location is turned off in the device settings, so the geofence cannot be checked.
 */
public class LocationSettingsDisabledEvent {
}
