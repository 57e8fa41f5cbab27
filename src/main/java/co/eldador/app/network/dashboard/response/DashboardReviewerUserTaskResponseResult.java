package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.Date;

/**
 * One task of a single assignee, as listed in the reviewer's user detail. round is null for a task
 * that does not recur.
 */
public class DashboardReviewerUserTaskResponseResult implements RestObject {
	private String name;
	private String status;
	private Date startAt;
	private Integer round;
	private String deeplink;

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public Date getStartAt() {
		return startAt;
	}

	public Integer getRound() {
		return round;
	}

	public String getDeeplink() {
		return deeplink;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
