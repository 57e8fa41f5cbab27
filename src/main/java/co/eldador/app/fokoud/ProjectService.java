/*
 * Declares synchronous Retrofit 1 calls for projects and their tasks. They cover reading, creating
 * and updating, paging task lists by status, reports, archives, termination and review marks. Many
 * calls share one mark endpoint and differ only in the body sent. Each nested body class
 * serializes through Gson into a small JSON object whose fields hold fixed values, such as a type
 * of read or done.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.ChildProject;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.SuccessResponse;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.utilities.DummyBody;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ProjectService {
	@GET("/projects/{id}/occurrences")
	List<Project> getOccurrences(@Path("id") String projectId);

	@GET("/tasks/{id}")
	Task getTask(@Path("id") String taskId);

	@PUT("/tasks/{id}")
	Task updateTask(@Path("id") String taskId, @Body Task task);

	/**
	 * Same PUT endpoint as updateProject, but the body carries only a status of closed.
	 */
	@PUT("/projects/{id}")
	Project endProject(@Path("id") String projectId, @Body EndProjectBody endProjectBody);

	/**
	 * markAsDone, markTaskAsRead, needsChanges and the three All methods all POST to a task's mark
	 * endpoint, and the body class picks the action; MarkAsDoneBody, for instance, sends type
	 * done.
	 */
	@POST("/tasks/{id}/mark")
	Task markAsDone(@Path("id") String taskId, @Body MarkAsDoneBody body);

	@POST("/tasks/{id}/mark")
	SuccessResponse markTaskAsRead(@Path("id") String taskId, @Body MarkAsReadBody body);

	@POST("/tasks/{id}/mark")
	Task needsChanges(@Path("id") String taskId, @Body NeedsChangesBody body);

	@POST("/projects/{id}/mark")
	SuccessResponse markAsRead(@Path("id") String projectId, @Body MarkAsReadBody body);

	/**
	 * The paged lists here take limit and skip, so limit 20 with skip 40 asks for the third page
	 * of 20; a null value drops that parameter.
	 */
	@GET("/projects/{id}/childProjects")
	List<ChildProject> getChildren(@Path("id") String projectId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@GET("/projects/{id}/inProgressTasks")
	List<Task> getInProgressTasks(@Path("id") String projectId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@GET("/projects/{id}/needsChangesTasks")
	List<Task> getNeedsChangesTasks(@Path("id") String projectId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@GET("/projects/{id}/inReviewTasks")
	List<Task> getInReviewTasks(@Path("id") String projectId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@GET("/projects/{id}/activeTasks")
	List<Task> getActiveTasks(@Path("id") String projectId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@GET("/projects/{id}/completedTasks")
	List<Task> getCompletedTasks(@Path("id") String projectId, @Query("filter[limit]") Integer limit, @Query("filter[skip]") Integer skip);

	@POST("/projects/{id}/tasks")
	Task createTask(@Path("id") String subProjectId, @Body Task task);

	@DELETE("/tasks/{id}")
	SuccessResponse deleteTask(@Path("id") String taskId);

	@POST("/projects")
	Project createProject(@Body Project project);

	@POST("/projects/{id}/reports")
	SuccessResponse generateReport(@Path("id") String projectId, @Body DummyBody empty);

	@POST("/projects/{id}/reports/pdf")
	SuccessResponse generatePDF(@Path("id") String projectId, @Body DummyBody empty);

	@POST("/projects/{id}/terminate")
	SuccessResponse terminateProject(@Path("id") String projectId, @Body TerminateProjectBody body);

	@POST("/projects/{id}/archives")
	SuccessResponse bulkDownload(@Path("id") String projectId, @Body DummyBody empty);

	@GET("/projects/{id}")
	Project getProject(@Path("id") String projectId);

	@PUT("/projects/{id}")
	Project updateProject(@Path("id") String projectId, @Body Project project);

	@POST("/tasks/{id}/mark")
	Task approveAll(@Path("id") String projectId, @Body ApproveAllBody body);

	@POST("/tasks/{id}/mark")
	Task disapproveAll(@Path("id") String projectId, @Body DisapproveAllBody body);

	@POST("/tasks/{id}/mark")
	Task neutralizeAll(@Path("id") String projectId, @Body NeutralizeAllBody body);

	/**
	 * Step-level marks put both the task id and the step id in the path and send type approved,
	 * disapproved or neutral.
	 */
	@POST("/tasks/{taskId}/resultSteps/{stepId}/mark")
	Task approve(@Path("taskId") String taskId, @Path("stepId") String stepId, @Body ApproveBody body);

	@POST("/tasks/{taskId}/resultSteps/{stepId}/mark")
	Task disapprove(@Path("taskId") String taskId, @Path("stepId") String stepId, @Body DisapproveBody body);

	@POST("/tasks/{taskId}/resultSteps/{stepId}/mark")
	Task neutral(@Path("taskId") String taskId, @Path("stepId") String stepId, @Body NeutralBody body);

	/**
	 * Gson writes the package-private field by reflection, so an instance serializes to an object
	 * with type read. As members of an interface, these nested classes are implicitly public and
	 * static.
	 */
	class MarkAsReadBody {
		String type = "read";
	}

	class MarkAsDoneBody {
		String type = "done";
	}

	class NeedsChangesBody {
		String type = "needsChanges";
	}

	class ApproveAllBody {
		String type = "approveAllSteps";
	}

	class DisapproveAllBody {
		String type = "disapproveAllSteps";
	}

	class NeutralizeAllBody {
		String type = "neutralizeAllSteps";
	}

	class ApproveBody {
		String type = "approved";
	}

	class DisapproveBody {
		String type = "disapproved";
	}

	class NeutralBody {
		String type = "neutral";
	}

	class EndProjectBody {
		String status = "closed";
	}

	/**
	 * Serialized with both flags true unless code in this package changes the fields before
	 * sending.
	 */
	class TerminateProjectBody {
		boolean endScheduler = true;
		boolean endAllProjects = true;
	}
}
