/*
 * Declares blocking Retrofit calls scoped to one community id: creation, post policy setting,
 * channels, members, users, places, project templates, invitations and several searches. Listing
 * methods page with nullable Integer limit and skip values, which Retrofit omits when null. The
 * search endpoints differ in parameter names: searchChannels and searchTagpages send plain query,
 * limit and skip, while member, user and place searches use filter[q], filter[limit] and
 * filter[skip]. Some paths carry fixed query strings, such as a name-ascending order or type=user,
 * that are sent alongside the per-call parameters.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.Community;
import co.eldador.app.fokoud.models.CommunitySetting;
import co.eldador.app.fokoud.models.Invitation;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.fokoud.models.Places;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.SearchDmsResponse;
import co.eldador.app.fokoud.models.Tagpage;
import co.eldador.app.fokoud.models.User;

import java.util.List;

import org.json.JSONObject;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CommunityService
{

    @POST ("/communities")
    public Community create (@Body Community community);

    /**
     * taskCreation is a primitive boolean, so it is always sent as true or false, unlike the
     * nullable Integer paging values that drop out when null.
     */
    @GET ("/communities/{id}/channels?filter[order]=name%20ASC")
    public List<Channel> getChannels (@Path ("id") String communityId,
                                      @Query ("filter[taskCreation]") boolean taskCreation,
                                      @Query ("filter[limit]") Integer limit,
                                      @Query ("filter[skip]") Integer skip);


    @GET ("/communities/{id}/communitySetting/postPolicy")
    public CommunitySetting getCommunitySettingPostPolicy (@Path ("id") String communityId);

    /**
     * Returns a User for one member, while getMembers returns Member objects; the path takes both
     * the community id and the user id.
     */
    @GET ("/communities/{id}/members/{userId}")
    public User getMember (@Path ("id") String communityId, @Path ("userId") String userId);

    /**
     * context[channelId] and context[cause] are extra query values passed beside paging; any that
     * are null are left out of the URL.
     */
    @GET ("/communities/{id}/members")
    public List<Member> getMembers (@Path ("id") String communityId,
                                    @Query ("filter[limit]") Integer limit,
                                    @Query ("filter[skip]") Integer skip,
                                    @Query ("context[channelId]") String channelId,
                                    @Query ("context[cause]") String cause);

    /**
     * The JSONObject filter goes through as a single query value, so its string form is what the
     * server receives.
     */
    @GET ("/communities/{id}/places")
    public Places getPlaces (@Path ("id") String communityId, @Query ("filter") JSONObject filter);

    @GET ("/communities/{id}/projectTemplates")
    public List<Project> getProjectTemplates (@Path ("id") String communityId,
                                              @Query ("filter[limit]") Integer limit,
                                              @Query ("filter[skip]") Integer skip);

    /**
     * Same members path as getMembers, narrowed by the fixed type=user query and converted to User
     * instead of Member.
     */
    @GET ("/communities/{id}/members?type=user")
    public List<User> getUsers (@Path ("id") String communityId,
                                @Query ("filter[limit]") Integer limit,
                                @Query ("filter[skip]") Integer skip);

    @POST ("/communities/{id}/invitations")
    public List<Invitation> invite (@Path ("id") String communityId, @Body List<Invitation> body);

    /**
     * Orders by name ascending through the fixed query string; limit and skip here are sent
     * without the filter prefix.
     */
    @GET ("/communities/{id}/searchChannels?filter[order]=name%20ASC")
    public List<Channel> searchChannels (@Path ("id") String communityId, @Query ("query") String query,
                                         @Query ("filter[taskCreation]") boolean taskCreation,
                                         @Query ("limit") Integer limit,
                                         @Query ("skip") Integer skip);

    /**
     * Differs from searchDmsWithQuery only by the extra userIds list parameter on the same path.
     */
    @GET ("/communities/{id}/searchDms")
    public SearchDmsResponse searchDms (@Path ("id") String communityId,
                                        @Query ("q") String query,
                                        @Query ("userIds") List<String> userIds);

    @GET ("/communities/{id}/searchDms")
    public SearchDmsResponse searchDmsWithQuery (@Path ("id") String communityId,
                                                 @Query ("q") String query);

    @GET ("/communities/{id}/members")
    public List<Member> searchMembers (@Path ("id") String communityId,
                                       @Query ("filter[q]") String query,
                                       @Query ("filter[limit]") Integer limit,
                                       @Query ("filter[skip]") Integer skip,
                                       @Query ("context[channelId]") String channelId,
                                       @Query ("context[cause]") String cause);

    @GET ("/communities/{id}/places")
    public Places searchPlaces (@Path ("id") String communityId,
                                @Query ("filter[q]") String query,
                                @Query ("filter[limit]") Integer limit,
                                @Query ("filter[skip]") Integer skip);

    /**
     * Results are ordered by rank descending through the fixed query string.
     */
    @GET ("/communities/{id}/searchTagpages?filter[order]=rank%20DESC")
    public List<Tagpage> searchTagpages (@Path ("id") String communityId,
                                         @Query ("query") String query,
                                         @Query ("limit") Integer limit,
                                         @Query ("skip") Integer skip);

    /**
     * Like getUsers on the same path and type=user filter, but adds filter[q] text to narrow the
     * list.
     */
    @GET ("/communities/{id}/members?type=user")
    public List<User> searchUsers (@Path ("id") String communityId,
                                   @Query ("filter[q]") String query,
                                   @Query ("filter[limit]") Integer limit,
                                   @Query ("filter[skip]") Integer skip);

}
