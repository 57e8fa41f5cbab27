package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.RestObject;

/**
 * How many assignments of a task are not started, in progress and completed.
 */
public class ServicesTaskReviewSummaryStatsResponse implements RestObject {
	private int notStarted;
	private int inProgress;
	private int completed;

	public int getNotStarted() {
		return notStarted;
	}

	public int getInProgress() {
		return inProgress;
	}

	public int getCompleted() {
		return completed;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
