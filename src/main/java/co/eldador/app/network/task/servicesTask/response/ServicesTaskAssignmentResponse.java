/*
 * Holds an assignment's place, status and one page of its items as parsed; the RestObject hooks
 * change nothing, and it is serialized as itself.
 */
package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

/**
 * One assignment with a page of its items.
 */
public class ServicesTaskAssignmentResponse implements RestObject {
	/**
	 * Kept in the order of the JSON array; each item's order field is a separate value.
	 */
	private List<ServicesTaskAssignmentItem> items;
	private ServicesTaskPlace place;
	private String status;

	public List<ServicesTaskAssignmentItem> getItems() {
		return items;
	}

	public ServicesTaskPlace getPlace() {
		return place;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
