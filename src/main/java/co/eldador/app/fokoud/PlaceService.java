/*
 * Synchronous Retrofit 1 calls that fetch a place by id, create one, or replace one by id, each
 * returning the server's Place.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Place;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface PlaceService {
	@GET("/places/{id}")
	Place getPlace(@Path("id") String placeId);

	@POST("/places")
	Place createNewPlace(@Body Place place);

	@PUT("/places/{id}")
	Place updatePlace(@Path("id") String placeId, @Body Place place);
}
