/*
 * Declares a Retrofit GET that fetches one page of viewers for a broadcast in an organization. The
 * two ids fill the path, and limit and offset go into the query string, so paging is driven by the
 * caller's offset.
 */
package co.eldador.app.network.viewers;

import co.eldador.app.network.broadcast.model.BroadcastMessageViewerResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ViewersService {

    @GET ("/organizations/{organizationId}/broadcasts/{broadcastId}/viewers")
    BroadcastMessageViewerResponse getBroadcastMessageViewers(@Path("organizationId") String organizationId,
                                                              @Path("broadcastId")
                                                                      String broadcastId,
                                                              @Query("limit") int limit,
                                                              @Query("offset") int offset

    );
}
