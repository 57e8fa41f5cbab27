package co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

/**
 * One assignee's task of a reviewed task: its status, its assignee and its result steps.
 */
public class DashboardReviewerTaskUsersDetailResponse implements RestObject {
	private String projectId;
	private String userId;
	private String status;
	private User user;
	private List<ResultSteps> resultSteps;
	// Read by no screen yet; kept so the parsed task carries its approval ratio.
	private StatusDetails statusDetails;

	public String getProjectId() {
		return projectId;
	}

	public String getUserId() {
		return userId;
	}

	public String getStatus() {
		return status;
	}

	public User getUser() {
		return user;
	}

	public List<ResultSteps> getResultSteps() {
		return resultSteps;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
