package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.RestObject;

import java.util.Date;

/**
 * One task in a services task list. taskRole is not part of the JSON: the scheduled list sets it
 * to the role the task was fetched under.
 */
public class ServicesTaskItem implements RestObject {
	private String id;
	private String title;
	private String status;
	private int completedAssignments;
	private int totalAssignments;
	private ServicesTaskParticipantRole participantRole;
	private Date startDate;
	private Date dueDate;
	private Date archiveDate;
	private transient FokoTypes.TaskRole taskRole;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public int getCompletedAssignments() {
		return completedAssignments;
	}

	public int getTotalAssignments() {
		return totalAssignments;
	}

	public ServicesTaskParticipantRole getParticipantRole() {
		return participantRole;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public Date getArchiveDate() {
		return archiveDate;
	}

	public FokoTypes.TaskRole getTaskRole() {
		return taskRole;
	}

	public void setTaskRole(FokoTypes.TaskRole taskRole) {
		this.taskRole = taskRole;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
