package co.eldador.app.network.task.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.Date;

/**
 * One calendar event of a task: the days it runs, its status (a TaskCalendarEventStatus value) and
 * the current user's role in it (a TaskRole server value).
 */
public class TaskCalendarEventsResponse implements RestObject {
	private String projectId;
	private Date startDate;
	private Date endDate;
	private String status;
	private String participantRole;

	public String getProjectId() {
		return projectId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getStatus() {
		return status;
	}

	public String getParticipantRole() {
		return participantRole;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
