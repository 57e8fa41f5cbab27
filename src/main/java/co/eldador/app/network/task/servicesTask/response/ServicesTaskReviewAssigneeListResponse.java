/*
 * Wraps the list of assignees of a task under review; getAssignees returns the stored list itself,
 * which is null if never set, and both hooks leave it unchanged.
 */
package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

public class ServicesTaskReviewAssigneeListResponse implements RestObject {

	private List<ServicesTaskReviewAssigneeResponse> assignees;

	public List<ServicesTaskReviewAssigneeResponse> getAssignees() {
		return assignees;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
