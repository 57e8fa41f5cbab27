/*
 * Declares synchronous Retrofit 1 calls for posts: reading, creating, updating, deleting, moving
 * and resharing them, plus comments, likes, viewers, flags, archives and marks. Each method blocks
 * its calling thread until Gson has converted the reply. The interface also holds string constants
 * for post, text and channel type values.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Like;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.fokoud.models.PostMark;
import co.eldador.app.fokoud.models.PostMoveRequest;
import co.eldador.app.fokoud.models.PostReaction;
import co.eldador.app.fokoud.models.PostReshareRequest;
import co.eldador.app.fokoud.models.PostViewer;
import co.eldador.app.fokoud.models.ShareInfo;
import co.eldador.app.fokoud.models.SuccessResponse;
import co.eldador.app.utilities.DummyBody;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PostService {
	String POST_TEXT_TYPE_TASK = "json/task";

	String CHANNEL_TYPE_OPEN = "open";
	String CHANNEL_TYPE_DM = "dm";

	String TYPE_IMAGE = "image";
	String TYPE_TEXT = "text";
	String TYPE_CONTAINER = "container";
	String TYPE_PROJECT = "project";
	String POST_TYPE_CONTAINER_ITEM = "containerItem";
	String POST_TYPE_FEED_ITEM = "feedItem";
	String POST_TYPE_COMMENT = "comment";

	@GET("/posts/{id}")
	Post get(@Path("id") String postId);

	@POST("/posts")
	Post create(@Body Post post);

	@PUT("/posts/{id}")
	Post update(@Path("id") String postId, @Body Post post);

	@DELETE("/posts/{id}")
	Post delete(@Path("id") String postId);

	@POST("/posts/{id}/shares")
	ShareInfo getShare(@Path("id") String postId, @Body ShareInfo shareInfo);

	@POST("/posts/{id}/move")
	Post move(@Path("id") String postId, @Body PostMoveRequest postMove);

	/**
	 * The include filter is fixed in the path, so album items come back with their media and only
	 * the id varies.
	 */
	@GET("/posts/{id}/containerItems?filter[include]=media")
	ArrayList<Post> getAlbumPosts(@Path("id") String albumPostId);

	@POST("/posts/{id}/reshare")
	Post reshare(@Path("id") String postId, @Body PostReshareRequest postReshareRequest);

	@POST("/posts/{id}/comments")
	Post addComment(@Path("id") String postId, @Body Post comment);

	/**
	 * Both overloads fix newest-first order by readyAt, where %20 is an encoded space. The second
	 * also sends skip, and Retrofit 1 drops any query parameter whose value is null.
	 */
	@GET("/posts/{id}/comments?filter[order]=readyAt%20DESC")
	List<Post> getComments(@Path("id") String postId, @Query("filter[limit]") Integer limit);

	@GET("/posts/{id}/comments?filter[order]=readyAt%20DESC")
	List<Post> getComments(@Path("id") String postId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	/**
	 * Like, unlike, flag and the archive call carry no real payload, and a DummyBody is passed as
	 * the request body.
	 */
	@POST("/posts/{id}/like")
	Like like(@Path("id") String postId, @Body DummyBody empty);

	@POST("/posts/{id}/unlike")
	Like unlike(@Path("id") String postId, @Body DummyBody empty);
	
	@GET("/posts/{id}/viewers?filter[include][owner]=avatar&filter[order]=fullName")
	List<PostViewer> getViewers(@Path("id") String postId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@POST("/posts/{id}/flag")
	Post flag(@Path("id") String postId, @Body DummyBody empty);

	/**
	 * commentId narrows the likers to one comment, and when it is null the where-filter is left
	 * out of the URL. Results are ordered by fullName and include owner avatars.
	 */
	@GET("/posts/{id}/likes?filter[include][owner]=avatar&filter[order]=fullName") 	
	List<PostReaction> getLikers(@Path("id") String postId,
																@Query("filter[where][commentId]") String commentId,
																@Query("filter[limit]") Integer limit,
																@Query("filter[skip]") Integer skip);
	
	@POST("/posts/{id}/archives") 	
	SuccessResponse bulkDownload(@Path("id") String postId, @Body DummyBody empty);

	/**
	 * Declared as Object, so Gson yields generic maps and lists rather than a model.
	 */
	@POST("/posts/{id}/mark")
	Object mark(@Path("id") String postId, @Body PostMark postMark);
}
