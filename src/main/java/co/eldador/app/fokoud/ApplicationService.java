/*
 * Declares one Retrofit GET that fetches BrandingSettings for an application id placed in the
 * path.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.BrandingSettings;

import retrofit.http.GET;
import retrofit.http.Path;

public interface ApplicationService {

    @GET("/applications/{appId}/brandingSetting")
    public BrandingSettings getBrandingSettings(@Path("appId") String appId);
}
