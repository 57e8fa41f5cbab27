package co.eldador.app.network.task.servicesTask.response;

/**
 * The current user's part in a task; both flags read false when absent.
 */
public class ServicesTaskParticipantRole {
	private boolean isCreator;
	private boolean isAssignee;

	public boolean isCreator() {
		return isCreator;
	}

	public boolean isAssignee() {
		return isAssignee;
	}
}
