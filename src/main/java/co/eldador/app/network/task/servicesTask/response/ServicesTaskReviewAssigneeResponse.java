package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.network.user.User;

import java.util.Date;

/**
 * One assignee of a task under review, with the assignment at one place. completedAt is null
 * until the assignment is completed.
 */
public class ServicesTaskReviewAssigneeResponse {
	private String assignmentId;
	private Date completedAt;
	private ServicesTaskPlace place;
	private User user;

	public String getAssignmentId() {
		return assignmentId;
	}

	public Date getCompletedAt() {
		return completedAt;
	}

	public ServicesTaskPlace getPlace() {
		return place;
	}

	public User getUser() {
		return user;
	}
}
