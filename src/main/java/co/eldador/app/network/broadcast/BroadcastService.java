/*
 * Retrofit interface for the broadcast endpoints, where path placeholders are filled from the
 * @Path arguments and request objects are sent as the @Body. Its methods return their results
 * directly rather than through callbacks, so each call blocks until the reply arrives. This is why
 * BroadcastNetworkController runs every call on a background executor. Failures reach the caller
 * as thrown exceptions, which the controller forwards to onError.
 */
package co.eldador.app.network.broadcast;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.network.broadcast.request.BroadcastAttachmentRequest;
import co.eldador.app.network.broadcast.request.BroadcastFeedRequest;
import co.eldador.app.network.broadcast.request.BroadcastImagesRequest;
import co.eldador.app.network.broadcast.request.BroadcastMarkAsReadRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BroadcastService {

    /**
     * Uses POST so that the paging values in BroadcastFeedRequest travel in the body rather than
     * in the URL.
     */
    @POST("/organizations/{organizationId}/users/{userId}/broadcasts/feed")
    BroadcastFeedResponse getBroadcastFeed(@Path("organizationId") String servicesOrganizationId,
                                   @Path("userId") String servicesUserId,
                                   @Body BroadcastFeedRequest request);

    /**
     * The Void return type means no reply body is read; a normal return signals success.
     */
    @POST("/organizations/{organizationId}/broadcasts/read")
    Void markBroadcastAsRead(@Path("organizationId") String servicesOrganizationId,
                                   @Body BroadcastMarkAsReadRequest request);

    /**
     * A GET with both the organization id and the broadcast id placed in the path.
     */
    @GET("/organizations/{organizationId}/broadcasts/{broadcastId}")
    BroadcastMessage getBroadcastMessage(@Path("organizationId") String servicesOrganizationId,
                                   @Path("broadcastId") String broadcastId);

    @GET("/organizations/{organizationId}/users/{userId}/broadcasts/badges")
    BroadcastBadgeResponse getBroadcastBadges(@Path("organizationId") String servicesOrganizationId,
                                              @Path("userId") String servicesUserId);

    /**
     * Looks documents up by the ids in the request body, with no organization or user in the path.
     */
    @POST("/documents/get")
    List<Document> getBroadcastAttachments(@Body BroadcastAttachmentRequest request);

    /**
     * Same pattern as the document lookup, but against the files endpoint, returning File records.
     */
    @POST("/files/get")
    List<File> getBroadcastImages(@Body BroadcastImagesRequest request);

}
