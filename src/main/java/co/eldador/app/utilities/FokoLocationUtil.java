/*
 * Tracks the device location for an activity by registering one shared listener with the system
 * LocationManager and keeping the latest fix it reports. startListeningForLocationUpdates picks a
 * provider and requests updates, stopListeningForLocationUpdates removes the same listener, and
 * getLocation returns the cached fix or falls back to the provider's last known location. Each
 * location call first checks that fine or coarse permission is granted and quietly returns when
 * neither is. requiresPermissions and requestPermissions let a caller ask for those permissions on
 * API 23 and later.
 */
package co.eldador.app.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import co.eldador.app.FokoConstants;

public class FokoLocationUtil {
    private static final String TAG = "FokoLocationService";

    /**
     * Latest fix from the listener. Once set, getLocation returns it without checking its age, and
     * stopping updates does not clear it.
     */
    private Location mLastLocation;

    /**
     * A single listener instance per util, so removeUpdates unregisters exactly what
     * requestLocationUpdates registered.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLastLocation = location;
        }

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    public void stopListeningForLocationUpdates(Activity activity) {
        Logger.i(TAG, "stopListeningForLocationUpdates");
        // With neither permission granted, startListeningForLocationUpdates would have registered
        // nothing, so there is nothing to remove.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(getListener());
    }

    public void startListeningForLocationUpdates(Activity activity)
    {
        Logger.i(TAG, "startListeningForLocationUpdates");
        if(activity == null) {
            return;
        }
        try
        {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            String provider = getProvider(lm);
            if(provider == null) {
                Logger.i(TAG, "no provider");
                return;
            }
            // A minimum interval and distance of zero ask for every update the provider delivers.
            lm.requestLocationUpdates(provider, 0, 0, getListener());
        }
        catch(Exception e)
        {
            // Failures are logged rather than thrown, so callers need no error handling.
            Logger.e(TAG, e);
        }
    }

    /**
     * Prefers the enabled network provider, then enabled GPS, then whichever provider is listed first. Returns
     * null when none is listed.
     */
    private String getProvider(LocationManager lm) {
        String provider = null;
        if (lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (lm.getAllProviders().contains(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (lm.getAllProviders() != null && lm.getAllProviders().size() > 0) {
            // Falls back to the first listed provider even though it may be disabled.
            provider = lm.getAllProviders().get(0);
        }
        return provider;
    }

    private LocationListener getListener() {
        return mListener;
    }

    public Location getLocation(Activity activity) {
        if (mLastLocation != null) {
            return mLastLocation;
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        String provider = getProvider(lm);
        if(provider == null) {
            Logger.i(TAG, "no provider");
            return null;
        }

        // Can be null when the chosen provider holds no cached fix.
        return lm.getLastKnownLocation(provider);
    }

    public boolean requiresPermissions(final Activity context) {
        // Before API 23 permissions are granted at install time, so false is reported there.
        if (Build.VERSION.SDK_INT >= 23) {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    public void requestPermissions(final Activity context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The result arrives in the activity's onRequestPermissionsResult.
            context.requestPermissions(
                    new String[] {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, FokoConstants.REQUEST_CODE_PERMISSION_LOCATION);
        }
    }
}
