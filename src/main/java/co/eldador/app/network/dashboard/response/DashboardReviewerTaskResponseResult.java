package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.Date;

/**
 * One row of the reviewer's task overview: a task (listed by task) or an assignee (listed by
 * user), with its completion count out of the total. round is null for a task that does not
 * recur.
 */
public class DashboardReviewerTaskResponseResult implements RestObject {
	private String projectId;
	private String userId;
	private String name;
	private String firstName;
	private String lastName;
	private int totalCount;
	private int completionCount;
	private String deepLink;
	private Integer round;
	private Date startAt;

	public String getProjectId() {
		return projectId;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getCompletionCount() {
		return completionCount;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public Integer getRound() {
		return round;
	}

	public Date getStartAt() {
		return startAt;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
