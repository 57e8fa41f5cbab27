/*
 * Holds one task from the dashboard's assignee task array; the RestObject hooks leave it as parsed
 * and serialize it as itself.
 */
package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.Date;

/**
 * One task assigned to the current user, as listed on the dashboard.
 */
public class DashboardAssigneeTaskResponse implements RestObject {
	private String name;
	private String status;
	private String deeplink;
	/**
	 * A Date, so the JSON converter must turn the server's date text into it.
	 */
	private Date dueAt;

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Kept as the server's text and not parsed here.
	 */
	public String getDeeplink() {
		return deeplink;
	}

	public Date getDueAt() {
		return dueAt;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
