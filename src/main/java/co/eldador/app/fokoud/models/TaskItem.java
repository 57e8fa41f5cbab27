package co.eldador.app.fokoud.models;

import java.util.Date;
import java.util.List;

/**
 * A task as listed on the task screens: a project the current user has a part in. roles are the
 * user's roles in it (e.g. "creator", "manager", "observer"), and statusDetails counts its
 * assignees' tasks by status.
 */
public class TaskItem implements RestObject {

	private String id;
	private String name;
	private String status;
	private String deeplink;
	private List<String> roles;
	private boolean isRecurring;
	private boolean isMultiComplete;
	private Date startAt;
	private Date endAt;
	private Date dueAt;
	private Project.ProjectStatusDetails statusDetails;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public List<String> getRoles() {
		return roles;
	}

	public boolean getIsRecurring() {
		return isRecurring;
	}

	public boolean getIsMultiComplete() {
		return isMultiComplete;
	}

	public Date getStartAt() {
		return startAt;
	}

	public Date getEndAt() {
		return endAt;
	}

	public Date getDueAt() {
		return dueAt;
	}

	/**
	 * Never null: a task listed without details counts zero of everything.
	 */
	public Project.ProjectStatusDetails getStatusDetails() {
		return statusDetails == null ? new Project.ProjectStatusDetails() : statusDetails;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
