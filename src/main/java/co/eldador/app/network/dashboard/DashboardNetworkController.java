/*
 * Runs each dashboard request of DashboardService on a background thread and hands its outcome to
 * a NetworkCompletion. Every public method builds a new AsyncExecutor and makes the blocking
 * service call inside it. It passes the parsed result to onSuccess, or any exception to onError,
 * so both callbacks run on the executor's thread, not the caller's. Community-scoped calls look up
 * the current community inside that task, when it runs. Project-scoped calls take the project id
 * from the caller and build their status list or request body before handing off.
 */
package co.eldador.app.network.dashboard;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskCountResponse;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskCountResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardUnreadItemsResponse;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.DashboardReviewerTaskUsersDetailResponse;

import com.google.gson.JsonObject;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Static wrappers that run each DashboardService call off the caller's thread and report through a
 * NetworkCompletion. Community-scoped calls use the current community.
 */
public class DashboardNetworkController {

	/**
	 * Read inside each task, so a community switch between scheduling and running takes effect; a
	 * null id makes Retrofit throw on the path value, and that error reaches onError.
	 */
	private static String communityId() {
		return FokoSession.getInstance().getCurrentCommunityId();
	}

	public static void getInformation(final NetworkCompletion<DashboardInformationResponse> completion) {
		// A new executor is built for each call, so requests share no queue and two calls may
		// complete in either order.
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getInformation(communityId()));
			} catch (Exception e) {
				// Catches failures of the service call and also any exception thrown by onSuccess
				// itself.
				completion.onError(e);
			}
		});
	}

	public static void getAssigneeTaskCount(final NetworkCompletion<DashboardAssigneeTaskCountResponse> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getAssigneeTaskCount(communityId()));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	public static void getAssigneeTasks(final NetworkCompletion<List<DashboardAssigneeTaskResponse>> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getAssigneeTasks(communityId()));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	public static void getReviewerTaskCount(final NetworkCompletion<DashboardReviewerTaskCountResponse> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getReviewerTaskCount(communityId()));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	public static void getUnreadItems(final NetworkCompletion<DashboardUnreadItemsResponse> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getUnreadItems(communityId()));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	/**
	 * dashboard is true for the short lists of the dashboard home, false for the paged overview.
	 */
	public static void getReviewerTasks(final String type, final String sort, final String range, final int limit,
										final int skip, final boolean dashboard,
										final NetworkCompletion<DashboardReviewerTaskResponse> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			try {
				// limit, skip and dashboard are primitives, so all three are always sent; type,
				// sort and range are left out of the query when null.
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getReviewerTasks(communityId(), type, sort, range, limit, skip, dashboard));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	public static void getReviewerUserTasks(final String range, final String userId, final int limit, final int skip,
											final NetworkCompletion<DashboardReviewerUserTaskResponse> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			try {
				// range and userId are left out of the query when null, while limit and skip are
				// always sent.
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getReviewerUserTasks(communityId(), range, userId, limit, skip));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	/**
	 * Empty status slots are left out of the query.
	 */
	public static void getDashboardReviewerTaskUserDetails(final String projectId, final String status1, final String status2,
														   final String status3, final String status4, final String status5,
														   final int limit, final int skip,
														   final NetworkCompletion<List<DashboardReviewerTaskUsersDetailResponse>> completion) {
		// Built on the caller's thread before the task starts, e.g. open, empty, null, done, null
		// gives [open, done]; if all five are empty, the list is empty and adds no status
		// parameter.
		final List<String> statuses = new ArrayList<>();
		for (String status : new String[]{status1, status2, status3, status4, status5}) {
			if (status != null && !status.isEmpty()) {
				statuses.add(status);
			}
		}
		AsyncExecutor.builder().build().execute(() -> {
			try {
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).getReviewerTaskUserDetails(projectId, statuses, limit, skip));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}

	/**
	 * Sends the reminder text to every assignee of the project who has not completed it; role is
	 * the participant label shown with it.
	 */
	public static void getDashboardRemindAllAssignee(final String projectId, final String message, final String role,
													 final NetworkCompletion<Response> completion) {
		// The body is built before handing off, as {"message": message, "role": role}.
		final JsonObject body = new JsonObject();
		body.addProperty("message", message);
		body.addProperty("role", role);
		AsyncExecutor.builder().build().execute(() -> {
			try {
				// The raw Response goes to onSuccess; a non-2xx reply makes Retrofit throw, so it
				// arrives at onError instead.
				completion.onSuccess(RestAPIFactory.create(DashboardService.class).remindAll(projectId, body));
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}
}
