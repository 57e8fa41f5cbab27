package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

/**
 * Counts shown to a reviewer. Counts are primitive ints and read 0 when absent.
 */
public class DashboardReviewerTaskCountResponse implements RestObject {
	private int inReview;
	private int completedToday;
	private int completedThisWeek;

	public int getInReview() {
		return inReview;
	}

	public int getCompletedToday() {
		return completedToday;
	}

	public int getCompletedThisWeek() {
		return completedThisWeek;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
