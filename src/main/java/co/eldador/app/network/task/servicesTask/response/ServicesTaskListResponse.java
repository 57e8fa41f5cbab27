/*
 * Holds a list of services task items from a response; both RestObject hooks leave the object
 * unchanged, and getTasks returns the stored list itself.
 */
package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

public class ServicesTaskListResponse implements RestObject {

	private List<ServicesTaskItem> tasks;

	public List<ServicesTaskItem> getTasks() {
		return tasks;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
