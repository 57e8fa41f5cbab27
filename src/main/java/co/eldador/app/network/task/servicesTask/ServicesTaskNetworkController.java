/*
 * Runs each task-service request away from the caller through a newly built greenrobot
 * AsyncExecutor, and reports the result to a NetworkCompletion callback. Every method takes the
 * same path: it creates a ServicesTaskService through RestAPIFactory, makes one blocking call,
 * then calls onSuccess with the result or onError with the thrown exception. The callbacks run on
 * the executor's thread, not the caller's, so callers that update UI must switch threads
 * themselves. No state is shared between calls, and the methods can be called in any order.
 */
package co.eldador.app.network.task.servicesTask;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.request.ServicesTaskSaveAssignmentResultRequest;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentsResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskListResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewAssigneeListResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewSummaryStatsResponse;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;

import de.greenrobot.event.util.AsyncExecutor;

import retrofit.client.Response;

public class ServicesTaskNetworkController {

    /**
     * Chooses the endpoint from taskListType, while limit and offset page the results.
     * participantRole is sent only for the SCHEDULED list and is ignored for the others.
     */
    public static void getTaskList(FokoTypes.TaskRole participantRole,
                                   int limit,
                                   int offset,
                                   ServicesTaskListFragment.TaskListType taskListType,
                                   NetworkCompletion<ServicesTaskListResponse> completion) {
        AsyncExecutor.builder().build().execute(() -> {

            // Starts as an empty response, so a taskListType with no case below still reaches
            // onSuccess with an empty object rather than null.
            ServicesTaskListResponse response = new ServicesTaskListResponse();
            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                // Switching on a null taskListType throws NullPointerException inside the try,
                // which reaches the caller through onError.
                switch (taskListType) {
                    case ASSIGNED:
                        response = service.getAssignedTasksList(limit, offset);
                        break;
                    case REVIEWING:
                        response = service.getReviewingTasksList(limit, offset);
                        break;
                    case SCHEDULED:
                        // A null role becomes an empty string, so the participantRole parameter is
                        // still passed, only with no value.
                        response = service.getScheduledTasksList((participantRole == null ? "" : participantRole.toString()), limit, offset);
                        break;
                    case ARCHIVED:
                        response = service.getArchivedTasksList(limit, offset);
                        break;
                }

                // onSuccess runs inside the try, so an exception thrown by the callback itself is
                // also passed to onError.
                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


    /**
     * Fetches a single task by id and passes the parsed response to the callback unchanged.
     */
    public static void getTask(String taskId, NetworkCompletion<ServicesTaskResponse> completion) {

        AsyncExecutor.builder().build().execute(() -> {

            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                ServicesTaskResponse response = service.getTask(taskId);

                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


    /**
     * Fetches all assignments of one task in a single call, with no paging parameters.
     */
    public static void getTaskAssignments(String taskId, NetworkCompletion<ServicesTaskAssignmentsResponse> completion) {

        AsyncExecutor.builder().build().execute(() -> {

            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                ServicesTaskAssignmentsResponse response = service.getTaskAssignments(taskId);

                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


    /**
     * Both ids fill the URL path, and limit and offset travel as query parameters.
     */
    public static void getTaskAssignment(String taskId, String assignmentId, int limit, int offset, NetworkCompletion<ServicesTaskAssignmentResponse> completion) {

        AsyncExecutor.builder().build().execute(() -> {

            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                ServicesTaskAssignmentResponse response = service.getAssignment(taskId, assignmentId, limit, offset);
                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }

    /**
     * Sends the request object as a PATCH body. The callback receives the raw Retrofit Response,
     * so status and body are left for the caller to inspect.
     */
    public static void saveAssignmentResult(String taskId, String assignmentId, ServicesTaskSaveAssignmentResultRequest requestObject, NetworkCompletion<Response> completion) {

        AsyncExecutor.builder().build().execute(() -> {

            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                Response response = service.saveAssignmentResult(taskId, assignmentId, requestObject);
                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }

    /**
     * Fetches the review statistics for one task and passes them on unchanged.
     */
    public static void getReviewSummaryStats(String taskId, NetworkCompletion<ServicesTaskReviewSummaryStatsResponse> completion) {

        AsyncExecutor.builder().build().execute(() -> {

            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                ServicesTaskReviewSummaryStatsResponse response = service.getReviewSummaryStats(taskId);
                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }

    public static void getTaskReviewAssignees(String taskId, FokoTypes.ServicesTaskStatus status, int limit, int offset, NetworkCompletion<ServicesTaskReviewAssigneeListResponse> completion) {

        AsyncExecutor.builder().build().execute(() -> {

            ServicesTaskService service = RestAPIFactory.createServices(ServicesTaskService.class);
            try {
                // status becomes the assignmentStatus query text through toString. A null status
                // throws here, inside the try, and reaches onError.
                ServicesTaskReviewAssigneeListResponse response = service.getTaskReviewAssignees(taskId, status.toString(), limit, offset);
                completion.onSuccess(response);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


}
