/*
 * Declares the Retrofit endpoints for listing, reading and updating tasks and their assignments.
 * Each method blocks until the response is parsed, which is why the controller calls them only
 * inside its background runnables. Ids fill path placeholders, and list paging uses limit and
 * offset query parameters.
 */
package co.eldador.app.network.task.servicesTask;

import co.eldador.app.network.task.servicesTask.request.ServicesTaskSaveAssignmentResultRequest;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentsResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskListResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewAssigneeListResponse;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewSummaryStatsResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Instances are built at run time by RestAPIFactory.createServices from these annotations.
 */
public interface ServicesTaskService {


    /**
     * The four list endpoints share limit/offset paging and the ServicesTaskListResponse type;
     * only the scheduled list adds participantRole.
     */
    @GET("/tasks/assigned")
    ServicesTaskListResponse getAssignedTasksList(@Query(value = "limit") Integer limit,
                                                  @Query(value = "offset") Integer offset);


    @GET("/tasks/reviewing")
    ServicesTaskListResponse getReviewingTasksList(@Query(value = "limit") Integer limit,
                                                   @Query(value = "offset") Integer offset);

    /**
     * participantRole is sent as given, including the empty string the controller uses for a null
     * role.
     */
    @GET("/tasks/scheduled")
    ServicesTaskListResponse getScheduledTasksList(@Query(value = "participantRole") String participantRole,
                                                   @Query(value = "limit") Integer limit,
                                                   @Query(value = "offset") Integer offset);

    @GET("/tasks/archived")
    ServicesTaskListResponse getArchivedTasksList(@Query(value = "limit") Integer limit,
                                                  @Query(value = "offset") Integer offset);

    @GET("/tasks/{taskId}")
    ServicesTaskResponse getTask(@Path(value = "taskId") String taskId);

    @GET("/tasks/{taskId}/assignments")
    ServicesTaskAssignmentsResponse getTaskAssignments(@Path(value = "taskId") String taskId);


    /**
     * Besides the two path ids, this request also carries limit and offset as query parameters.
     */
    @GET("/tasks/{taskId}/assignments/{assignmentId}")
    ServicesTaskAssignmentResponse getAssignment(@Path(value = "taskId") String taskId,
                                                 @Path(value = "assignmentId") String assignmentId,
                                                 @Query(value = "limit") Integer limit,
                                                 @Query(value = "offset") Integer offset);

    @PATCH("/tasks/{taskId}/assignments/{assignmentsId}/results")
    Response saveAssignmentResult(@Path(value = "taskId") String taskId,
                                  @Path(value = "assignmentsId") String assignmentId,
                                  @Body ServicesTaskSaveAssignmentResultRequest requestObject);

    @GET("/tasks/{taskId}/review-stats")
    ServicesTaskReviewSummaryStatsResponse getReviewSummaryStats(@Path(value = "taskId") String taskId);

    /**
     * The status string is sent as assignmentStatus, together with limit and offset for paging the
     * assignees.
     */
    @GET("/tasks/{taskId}/assignees")
    ServicesTaskReviewAssigneeListResponse getTaskReviewAssignees(@Path(value = "taskId") String taskId,
                                                                  @Query(value = "assignmentStatus") String status,
                                                                  @Query(value = "limit") Integer limit,
                                                                  @Query(value = "offset") Integer offset);

}
