package co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail;

/**
 * One result step of an assignee's task. status is the review mark, e.g. "approved", and null
 * while the step has not been reviewed.
 */
public class ResultSteps {

	private String status;

	public String getStatus() {
		return status;
	}
}
