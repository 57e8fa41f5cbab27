/*
 * Declares blocking Retrofit calls on channels: create, get, rename, follow, unfollow, followers
 * and feed paging, invitations and checkpoint. Paging values are nullable Integers, and Retrofit
 * leaves null query values out of the URL. The nested classes are request bodies.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.FeedPostsResponse;
import co.eldador.app.fokoud.models.Invitation;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DummyBody;

import java.util.Date;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ChannelService {

    /**
     * The Date is formatted to an ISO timestamp string inside CheckpointRequest before sending;
     * the reply converts to a Date.
     */
    @POST("/channels/{id}/checkpoint")
    public Date checkpoint(@Path("id") String channelId, @Body CheckpointRequest body);

    @POST("/channels")
    public Channel create(@Body Channel channel);

    /**
     * DummyBody fills the body slot of follow and unfollow, which send no channel data.
     */
    @POST("/channels/{id}/follow")
    public Channel follow(@Path("id") String channelId, @Body DummyBody dummy);

    @GET("/channels/{id}/followers")
    public List<User> followers(@Path("id") String channelId, @Query("filter[limit]") Integer limit,
                                @Query("filter[skip]") Integer skip);

    @GET("/channels/{id}")
    public Channel get(@Path("id") String id);

    /**
     * Overloads share this path; the other sends no filter[olderThan], same as passing null here.
     */
    @GET("/channels/{id}/feed")
    public FeedPostsResponse getFeedPosts(@Path("id") String channelId,
                                           @Query("filter[olderThan]") String olderThan, @Query("filter[limit]") Integer limit);

    @GET("/channels/{id}/feed")
    public FeedPostsResponse getFeedPosts(@Path("id") String channelId,
                                           @Query("filter[limit]") Integer limit);

    @POST("/channels/{id}/invitations")
    public List<Invitation> invite(@Path("id") String channelId, @Body List<Invitation> body);

    @POST("/channels/{id}/unfollow")
    public Channel unfollow(@Path("id") String channelId, @Body DummyBody dummy);

    @PUT("/channels/{id}")
    public Channel update(@Path("id") String id, @Body ChannelRename body);

    /**
     * With the one-argument constructor, description stays null.
     */
    public static class ChannelRename {
        String name;
        String description;

        public ChannelRename(String name) {
            this.name = name;
        }

        public ChannelRename(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }

    public static class CheckpointRequest {
        private final String timestamp;

        public CheckpointRequest(Date timestamp) {
            // Formatting happens once here, so the body holds only text and later changes to the
            // Date have no effect.
            this.timestamp = DateUtils.formatDateAsIsoTimestamp(timestamp);
        }
    }
}
