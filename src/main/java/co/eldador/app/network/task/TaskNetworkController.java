/*
 * Runs each task-related REST call off the caller's thread and reports the outcome through a
 * NetworkCompletion callback. Every method follows one pattern: build a fresh AsyncExecutor, and
 * inside its job create a TaskService proxy from RestAPIFactory, make the blocking call, then hand
 * the result to onSuccess or any exception to onError. Both callbacks run on the executor's worker
 * thread, so a handler that updates UI state must switch threads itself. Calls are independent,
 * and nothing is cached or shared between them.
 */
package co.eldador.app.network.task;

import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.request.TaskCalendarListRequest;
import co.eldador.app.network.task.response.TaskCalendarEventsResponse;
import co.eldador.app.network.task.response.TaskCalendarListResponse;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.Date;
import java.util.List;

public class TaskNetworkController {

	/**
	 * Fetches the current tasks for one community filtered by status and paged by limit and skip,
	 * which are boxed to Integer for the service call.
	 */
	public static void getTasks(final String communityId,final String status, final int limit, final int skip, final
							   NetworkCompletion<List<TaskItem>> completionHandler) {
		AsyncExecutor.builder().build().execute(() -> {
			final TaskService taskService = RestAPIFactory.create(TaskService.class);
			try {
				List<TaskItem> taskList = taskService.getTasks(communityId, status, limit, skip);
				// onSuccess runs inside the try, so an exception thrown by the handler itself is
				// also caught and passed to onError after onSuccess has already started.
				completionHandler.onSuccess(taskList);
			} catch (Exception e) {
				completionHandler.onError(e);
			}
		});
	}

    /**
     * Fetches scheduled tasks with no community filter, paged by limit and skip.
     */
    public static void getScheduledTasks(final int limit, final int skip, final
					   NetworkCompletion<List<TaskItem>> completionHandler) {
        AsyncExecutor.builder().build().execute(() -> {
            final TaskService taskService = RestAPIFactory.create(TaskService.class);
            try {
                List<TaskItem> taskList = taskService.getScheduledTasks( limit, skip);
                completionHandler.onSuccess(taskList);
            } catch (Exception e) {
                completionHandler.onError(e);
            }
        });
    }

	public static void getArchivedTasks(final String communityId, final int limit, final int skip, final
	NetworkCompletion<List<TaskItem>> completionHandler) {
		AsyncExecutor.builder().build().execute(() -> {
			final TaskService taskService = RestAPIFactory.create(TaskService.class);
			try {
				List<TaskItem> taskList = taskService.getArchivedTasks(communityId, limit, skip);
				completionHandler.onSuccess(taskList);
			} catch (Exception e) {
				completionHandler.onError(e);
			}
		});
	}



	/**
	 * Both dates are formatted with DateUtils.formatDateAsIsoTimestamp before sending, so the
	 * service receives strings rather than Date objects.
	 */
	public static void getCalendarTaskEvents(final String communityId, final Date startTime, final Date endTime,
											final NetworkCompletion<List<TaskCalendarEventsResponse>> completionHandler) {
		AsyncExecutor.builder().build().execute(() -> {
			final TaskService taskService = RestAPIFactory.create(TaskService.class);
			try {
				List<TaskCalendarEventsResponse> taskList = taskService.getCalendarTaskEvents(communityId,
						DateUtils.formatDateAsIsoTimestamp(startTime), DateUtils.formatDateAsIsoTimestamp(endTime));
				completionHandler.onSuccess(taskList);
			} catch (Exception e) {
				completionHandler.onError(e);
			}
		});
	}

    /**
     * Wraps the post ids in a TaskCalendarListRequest that is sent as the POST body; the reviewing
     * variant below does the same against a different endpoint.
     */
    public static void getTaskCalendarAssignedList(final List<String> postIds,
                                              final NetworkCompletion<TaskCalendarListResponse> completionHandler) {
        AsyncExecutor.builder().build().execute(() -> {
            final TaskService taskService = RestAPIFactory.create(TaskService.class);
            try {
                TaskCalendarListResponse response = taskService.getTaskCalendarAssignedList(new TaskCalendarListRequest(postIds));
                completionHandler.onSuccess(response);
            } catch (Exception e) {
                completionHandler.onError(e);
            }
        });
    }

    public static void getTaskCalendarReviewingList(final List<String> postIds,
                                              final NetworkCompletion<TaskCalendarListResponse> completionHandler) {
        AsyncExecutor.builder().build().execute(() -> {
            final TaskService taskService = RestAPIFactory.create(TaskService.class);
            try {
                TaskCalendarListResponse response = taskService.getTaskCalendarReviewingList(new TaskCalendarListRequest(postIds));
                completionHandler.onSuccess(response);
            } catch (Exception e) {
                completionHandler.onError(e);
            }
        });
    }
}
