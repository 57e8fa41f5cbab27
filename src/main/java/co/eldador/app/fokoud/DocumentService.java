/*
 * Declares Retrofit calls to fetch a document with its owner's avatar and cover images, page
 * through its viewers ordered by full name, and post a PostMark.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.PostMark;
import co.eldador.app.fokoud.models.PostViewer;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DocumentService
{

    @GET("/documents/{id}?filter[include][owner]=avatar&filter[include]=coverImages")
    Document getDocument(@Path("id") String id);

    @GET("/documents/{id}/viewers?filter[include][owner]=avatar&filter[order]=fullName")
    List<PostViewer> getViewers(@Path("id") String id, @Query("filter[limit]") Integer limit,
                                @Query("filter[skip]") Integer skip);

    /**
     * Declared as Object, so callers get whatever untyped value the converter builds from the
     * reply.
     */
    @POST("/documents/{id}/mark")
    Object mark(@Path("id") String id, @Body PostMark body);
}
