package co.eldador.app.network.task.servicesTask.response;

/**
 * One assignment of a task: a place (none for an ad hoc assignee) and its status.
 */
public class ServicesTaskAssignment {
	private String assignmentId;
	private ServicesTaskPlace place;
	private String status;

	public String getAssignmentId() {
		return assignmentId;
	}

	public ServicesTaskPlace getPlace() {
		return place;
	}

	public String getStatus() {
		return status;
	}
}
