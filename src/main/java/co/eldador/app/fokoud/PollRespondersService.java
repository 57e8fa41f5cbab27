/*
 * Synchronous Retrofit 1 call listing the voters for one choice of a poll post, paged by limit and
 * skip; null query values are left out of the URL.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.PollResponder;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PollRespondersService {
	@GET("/posts/{postId}/pollVoters")
	List<PollResponder> getPollResponders(@Path("postId") String pollPostId,
										  @Query("choiceId") String choiceId,
										  @Query("limit") Integer limit,
										  @Query("skip") Integer skip);
}
