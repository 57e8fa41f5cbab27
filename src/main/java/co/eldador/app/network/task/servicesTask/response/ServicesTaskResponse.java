/*
 * Carries a task's title, description and schedule, read only through getters;
 * afterConversionFromJson does nothing, and beforeConversionToJson hands back this same instance.
 */
package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.RestObject;

/**
 * One services task with its schedule.
 */
public class ServicesTaskResponse implements RestObject {
	private String title;
	private String description;
	private ServicesTaskScheduleDetails schedule;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public ServicesTaskScheduleDetails getSchedule() {
		return schedule;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
