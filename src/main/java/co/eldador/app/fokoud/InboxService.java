/*
 * Declares Retrofit calls for a community's paged inbox and for marking items read, either all in
 * one community or one item by id.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.fokoud.models.SuccessResponse;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface InboxService
{

    @GET ("/communities/{id}/inbox")
    List<InboxItem> getInbox (@Path ("id") String communityId, @Query ("filter[limit]") Integer limit,
                              @Query ("filter[skip]") Integer skip);

    /**
     * Both mark calls take a raw Gson JsonObject body, so the caller builds its fields.
     */
    @POST ("/communities/{id}/inbox/mark")
    SuccessResponse markAllAsRead (@Path ("id") String communityId, @Body JsonObject body);

    @POST ("/inbox/{id}/mark")
    SuccessResponse markAsRead (@Path ("id") String inboxItemId, @Body JsonObject body);
}
