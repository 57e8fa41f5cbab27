/*
 * Declares a GET on the current installation's appActivated path, returning the raw Response, and
 * a POST creating an Installation.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Installation;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface InstallationsService
{

    @GET ("/installations/current/appActivated")
    Response appActivated ();

    @POST ("/installations")
    Installation create (@Body Installation installation);
}
