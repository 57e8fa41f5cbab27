/*
 * Declares the Retrofit endpoints used by TaskNetworkController; each method returns its result
 * directly, so it blocks the calling thread until the response arrives or an exception is thrown.
 */
package co.eldador.app.network.task;

import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.task.request.TaskCalendarListRequest;
import co.eldador.app.network.task.response.TaskCalendarEventsResponse;
import co.eldador.app.network.task.response.TaskCalendarListResponse;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.EncodedPath;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TaskService {

    @GET("/communities/{id}/myCurrentTasks")
    List<TaskItem> getTasks(
            @Path("id") String communityId,
            @Query("status") String status,
            @Query("limit") Integer limit,
            @Query("skip") Integer skip
    );

    @GET("/projects/future-reviewing")
    List<TaskItem> getScheduledTasks(
            @Query("limit") Integer limit,
            @Query("skip") Integer skip
    );

    /**
     * Overload of getTasks that builds the URL from a caller-supplied prefix, with limit and skip
     * filling path placeholders. For a valid query string, baseUrl must supply the "?" and any
     * earlier parameters: for example, baseUrl "tasks?status=open" with 10 and 0 gives
     * "/tasks?status=open&limit=10&skip=0".
     */
    @GET("/{baseUrl}&limit={limit}&skip={skip}")
    List<TaskItem> getTasks(
            @EncodedPath("baseUrl") String baseUrl, //passes the value without encoding it
            @Path("limit") Integer limit,
            @Path("skip") Integer skip
    );

	@GET("/communities/{id}/myArchivedTasks")
	List<TaskItem> getArchivedTasks(
			@Path("id") String communityId,
			@Query("limit") Integer limit,
			@Query("skip") Integer skip
	);

	@GET("/calendarEvents")
	List<TaskCalendarEventsResponse> getCalendarTaskEvents(
			@Query("communityId") String communityId,
			@Query("startDate") String startDate,
            @Query("endDate") String endDate
	);

    /**
     * Although these two calendar list methods are named get, they send the ids as a request body
     * in a POST.
     */
    @POST("/tasks/assigned")
    TaskCalendarListResponse getTaskCalendarAssignedList(@Body TaskCalendarListRequest request);

    @POST("/tasks/reviewing")
    TaskCalendarListResponse getTaskCalendarReviewingList(@Body TaskCalendarListRequest request);
}
