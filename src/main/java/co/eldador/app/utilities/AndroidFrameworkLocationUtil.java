/*
 * Wraps the platform LocationManager for permission checks, provider status and one-shot position
 * fixes, all through the application context. Callers check hasAppPermissions or call
 * requestAppPermissions from an activity first. requestCurrentLocation then asks for a single
 * high-accuracy fix and delivers it by posting a CurrentLocationUpdatedEvent on the default
 * EventBus, rather than returning it. isDeviceSettingsEnabled reports whether at least one of the
 * GPS or network providers is switched on.
 */
package co.eldador.app.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.geofence.events.CurrentLocationUpdatedEvent;

import de.greenrobot.event.EventBus;

/**
 * Utility class for Android Framework location services.
 */

public class AndroidFrameworkLocationUtil {

    /**
     * Private constructor, because every member is static and the class is never instantiated.
     */
    private AndroidFrameworkLocationUtil() {}

    /**
     * True only when both coarse and fine location are granted; either one alone gives false.
     */
    public static boolean hasAppPermissions() {
        return (
                ContextCompat.checkSelfPermission(FokoApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(FokoApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        );
    }

    /**
     * Below API 23 nothing is requested, because location permissions are granted at install time.
     * The result reaches the activity's onRequestPermissionsResult.
     */
    public static void requestAppPermissions(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code lets the activity tell this result apart from its other permission
            // requests.
            context.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, FokoConstants.REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    public static void requestCurrentLocation() {
        // Without both permissions no update is requested and no event is ever posted, so
        // listeners receive nothing.
        if (!hasAppPermissions()) {
            return;
        }
        Criteria criteria =new Criteria();
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        // A null looper makes the callbacks run on the calling thread's looper, so this must be
        // called from a thread that has one, such as the main thread.
        getLocationManager().requestSingleUpdate(criteria, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                EventBus.getDefault().post(
                    new CurrentLocationUpdatedEvent(location)
                );
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {}
        }, null);
    }

    /**
     * Checks to see if the Location services are enabled at the Android system settings level.
     */
    public static boolean isDeviceSettingsEnabled() {
        LocationManager locationManager = getLocationManager();
        // Each provider starts as disabled and stays so if its query throws, so a failing lookup
        // counts as off instead of crashing the caller.
        boolean gpsIsEnabled = false;
        boolean networkIsEnabled = false;
        try {
            gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex){}
        try {
            networkIsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex){}
        return gpsIsEnabled || networkIsEnabled;
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) FokoApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
