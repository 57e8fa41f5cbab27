/*
 * Declares the dashboard endpoints as a Retrofit 1 interface whose methods block and return the
 * parsed body. Community endpoints put the community id in the path, while the task-user and
 * remind endpoints are keyed by project id. Integer and Boolean query parameters are boxed types,
 * so passing null leaves that parameter out of the URL.
 */
package co.eldador.app.network.dashboard;

import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskCountResponse;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskCountResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardUnreadItemsResponse;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.DashboardReviewerTaskUsersDetailResponse;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Dashboard endpoints of the legacy API (blocking; call from a background thread, as
 * DashboardNetworkController does).
 */
public interface DashboardService {

	@GET("/communities/{id}/dashboard/announcements")
	DashboardAnnouncementsResponse getAnnouncements(@Path("id") String communityId);

	@GET("/communities/{id}/dashboard/information")
	DashboardInformationResponse getInformation(@Path("id") String communityId);

	@GET("/communities/{id}/dashboard/assigneeTaskCount")
	DashboardAssigneeTaskCountResponse getAssigneeTaskCount(@Path("id") String communityId);

	/**
	 * The reply is a bare JSON array, parsed straight into a list.
	 */
	@GET("/communities/{id}/dashboard/assigneeTasks")
	List<DashboardAssigneeTaskResponse> getAssigneeTasks(@Path("id") String communityId);

	@GET("/communities/{id}/dashboard/reviewerTaskCount")
	DashboardReviewerTaskCountResponse getReviewerTaskCount(@Path("id") String communityId);

	@GET("/communities/{id}/dashboard/unreadItems")
	DashboardUnreadItemsResponse getUnreadItems(@Path("id") String communityId);

	/**
	 * type, sort and range are passed through as the server's text; limit and skip page the
	 * result, and dashboard selects the short home lists.
	 */
	@GET("/communities/{id}/dashboard/reviewerTasks")
	DashboardReviewerTaskResponse getReviewerTasks(
			@Path("id") String communityId,
			@Query("type") String type,
			@Query("sort") String sort,
			@Query("range") String range,
			@Query("limit") Integer limit,
			@Query("skip") Integer skip,
			@Query("dashboard") Boolean dashboard
	);

	/**
	 * Lists the tasks of the single assignee userId within range, paged by limit and skip.
	 */
	@GET("/communities/{id}/dashboard/reviewerUserTasks")
	DashboardReviewerUserTaskResponse getReviewerUserTasks(
			@Path("id") String communityId,
			@Query("range") String range,
			@Query("userId") String userId,
			@Query("limit") Integer limit,
			@Query("skip") Integer skip
	);

	/**
	 * status is repeated once per wanted task status.
	 */
	@GET("/projects/{id}/dashboard/taskUsers")
	List<DashboardReviewerTaskUsersDetailResponse> getReviewerTaskUserDetails(
			@Path("id") String projectId,
			@Query("status") List<String> statuses,
			@Query("limit") Integer limit,
			@Query("skip") Integer skip
	);

	/**
	 * Returns the raw Response because no reply body is parsed; the JsonObject is serialized as
	 * the request body exactly as the caller built it.
	 */
	@POST("/projects/{id}/remindAll")
	Response remindAll(@Path("id") String projectId, @Body JsonObject body);
}
