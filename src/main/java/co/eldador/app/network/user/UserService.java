/*
 * Declares the synchronous Retrofit endpoints for user data. Each method blocks until the response
 * arrives and returns the body converted to its type, or throws on failure, and
 * UserNetworkController accordingly calls them inside try blocks on an executor. The first group
 * targets the legacy API and uses filter[...] query names for options. The group after the
 * services marker addresses resources under /organizations/{organizationId}/users/{userId} and
 * uses plain query names. The RestAPIFactory method that created a proxy decides which base URL it
 * uses.
 */
package co.eldador.app.network.user;

import co.eldador.app.fokoud.models.Badges;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.Community;
import co.eldador.app.fokoud.models.UserSettings;
import co.eldador.app.fokoud.models.Userlist;
import co.eldador.app.network.user.request.PasswordChangeRequest;
import co.eldador.app.network.user.request.UserRequest;
import co.eldador.app.network.user.response.UserLanguagePreferences;
import co.eldador.app.network.user.response.UserLanguages;
import co.eldador.app.network.viewers.model.UserResponse;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserService {

    /**
     * Each flag becomes its own query parameter; for example getBadges(true, false, true, "c1")
     * requests /users/badges with filter[channels]=true, filter[dms]=false, filter[tasks]=true and
     * filter[where][communityId]=c1.
     */
    @GET("/users/badges")
    Badges getBadges(@Query("filter[channels]") boolean isChannelIncluded,
                     @Query("filter[dms]") boolean isDmIncluded,
                     @Query("filter[tasks]") boolean isTasksIncluded,
                     @Query("filter[where][communityId]") String communityId);


    @GET("/users/{id}")
    co.eldador.app.fokoud.models.User getUser(@Path("id") String id);


    @GET("/users/{id}/userLists")
    List<Userlist> getUserLists(@Path("id") String userId);


    @GET("/userLists/{id}/users")
    List<co.eldador.app.fokoud.models.User> getUserListUsers(@Path("id") String listId);


    /**
     * Paged form of the previous call. Retrofit 1 leaves out a query parameter whose value is
     * null, so passing null for both limit and skip requests the same thing as the one-argument
     * overload.
     */
    @GET("/userLists/{id}/users")
    List<co.eldador.app.fokoud.models.User> getUserListUsers(@Path("id") String listId,
                                                          @Query("filter[limit]") Integer userLimit,
                                                          @Query("filter[skip]") Integer userSkip);


    @GET("/users/communities")
    List<Community> getCommunities();


    @GET("/users/channels")
    List<Channel> getChannels(@Query("filter[where][communityId]") String communityId);


    @GET("/users/dms")
    List<Channel> getDms(@Query("filter[where][communityId]") String communityId);


    @GET("/users/websocket")
    String getWebSocketURL();


    @PUT("/users/{id}")
    co.eldador.app.fokoud.models.User updateSettings(@Path("id") String id, @Body UserSettings settings);


    /**
     * Three methods share PUT /users/{id} and differ only in the body they send: settings, a
     * password change or a whole user.
     */
    @PUT("/users/{id}")
    co.eldador.app.fokoud.models.User updatePassword(@Path("id") String id, @Body PasswordChangeRequest changeRequest);


    /**
     * Void return: the call yields no body, only success or a thrown error.
     */
    @POST("/organizations/{organizationId}/users/{userId}/change-password")
    Void changeUserPassword(@Path("organizationId") String organizationId, @Path("userId") String userId, @Body PasswordChangeRequest changeRequest);


    @PUT("/users/{id}")
    co.eldador.app.fokoud.models.User update(@Path("id") String id, @Body co.eldador.app.fokoud.models.User changeRequest);


    // Services REST
    @GET("/organizations/{organizationId}/users/{userId}/badges")
    Badges getServicesBadges(@Path("organizationId") String organizationId, @Path("userId") String userId, @Query("channels") boolean isChannelIncluded, @Query("dms") boolean isDmIncluded, @Query("tasks") boolean isTasksIncluded, @Query("communityId") String communityId);


    @GET("/organizations/{organizationId}/users/{userId}")
    User getServicesUser(@Path("organizationId") String organizationId, @Path("userId") String userId);


    @PUT("/organizations/{organizationId}/users/{userId}")
    User updateUser(@Path("organizationId") String organizationId, @Path("userId") String userId, @Body User user);


    /**
     * A POST with the ids in the body, used by UserNetworkController.getServicesUsers to fetch
     * several users at once.
     */
    @POST("/organizations/{organizationId}/users/find")
    UserResponse getFokoudUsers(@Path("organizationId") String organizationId, @Body UserRequest idsRequest);


    @GET("/users/languages")
    UserLanguages getUserLanguages();


    @PATCH("/organizations/{organizationId}/users/{userId}/preferences")
    UserLanguagePreferences updateUserLanguage(@Path("organizationId") String organizationId, @Path("userId") String userId, @Body UserLanguagePreferences preferences);

}
