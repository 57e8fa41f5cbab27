/*
 * Holds four task tallies for the assignee dashboard as plain int fields, each 0 until set; the
 * RestObject hooks add nothing, so the object is converted to and from JSON as it stands.
 */
package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

public class DashboardAssigneeTaskCountResponse implements RestObject {
	private int pastDue;
	private int dueToday;
	private int ongoing;
	private int thisWeek;

	public int getPastDue() {
		return pastDue;
	}

	public void setPastDue(int pastDue) {
		this.pastDue = pastDue;
	}

	public int getDueToday() {
		return dueToday;
	}

	public void setDueToday(int dueToday) {
		this.dueToday = dueToday;
	}

	/**
	 * This pair is named for "due this week" but reads and writes the field thisWeek.
	 */
	public int getDueThisWeek() {
		return thisWeek;
	}

	public void setDueThisWeek(int thisWeek) {
		this.thisWeek = thisWeek;
	}

	public int getOngoing() {
		return ongoing;
	}

	public void setOngoing(int ongoing) {
		this.ongoing = ongoing;
	}


	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
