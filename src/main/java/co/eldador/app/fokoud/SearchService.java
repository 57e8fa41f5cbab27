/*
 * Declares three Retrofit search endpoints on one service: a GET that builds its filters from a
 * free-form query map plus three repeated array-style parameters, and two POSTs that send the same
 * SearchRequest body to two different paths.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.SearchRequest;
import co.eldador.app.fokoud.models.SearchResponse;
import co.eldador.app.fokoud.models.SearchShareResponse;
import co.eldador.app.fokoud.models.SuccessResponse;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface SearchService {

    /**
     * Each list element becomes its own repeated parameter. For example, userIds [a, b] yields
     * filter[userIds][]=a&filter[userIds][]=b. Because the return type is not void, the call
     * blocks until the response is parsed.
     */
    @GET("/search")
    SearchResponse searchResponse(@QueryMap Map<String, String> params,
                                  @Query("filter[userIds][]") List<String> userIds,
                                  @Query("filter[tags][]") List<String> tags,
                                  @Query("filter[placeIds][]") List<String> placeIds);

    @POST("/search/archives")
    SuccessResponse searchBulkDownload(@Body SearchRequest params);

    @POST("/search/shares")
    SearchShareResponse searchShareResponse(@Body SearchRequest params);
}
