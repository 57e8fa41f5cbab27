/*
 * Carries a geofence event: its radius, reason and action strings, and the device location at that
 * moment. The conversion hooks do nothing and return the object itself, so JSON maps straight onto
 * these fields.
 */
package co.eldador.app.fokoud.models;

@SuppressWarnings("WeakerAccess")
public class Geotification implements RestObject {

    /**
     * These fields have package access, so code in this package can read or write them without the
     * accessors.
     */
    float geofenceRadius;
    String geofenceReason;
    String geofenceAction;
    Location currentGeoPoint;

    public Location getCurrentGeoPoint() {
        return currentGeoPoint;
    }

    public void setCurrentGeoPoint(Location geoPoint) {
        this.currentGeoPoint = geoPoint;
    }

    public String getGeofenceAction() {
        return geofenceAction;
    }

    public void setGeofenceAction(String geofenceAction) {
        this.geofenceAction = geofenceAction;
    }

    public String getGeofenceReason() { return geofenceReason; }

    public void setGeofenceReason(String geofenceReason) {
        this.geofenceReason = geofenceReason;
    }

    public float getGeofenceRadius() {
        return geofenceRadius;
    }

    public void setGeofenceRadius(float geofenceRadius) {
        this.geofenceRadius = geofenceRadius;
    }

    @Override
    public void afterConversionFromJson() {
        // Nothing to do
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
