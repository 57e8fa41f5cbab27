/*
 * Declares one PUT that sends a Geotification body and returns the raw Retrofit Response.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Geotification;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface GeofenceService
{

    @PUT("/users/geofence")
    Response toggleGeofenceNotification (@Body final Geotification body);
}
