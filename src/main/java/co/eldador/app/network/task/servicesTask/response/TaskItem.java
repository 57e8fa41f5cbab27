package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.Document;

import java.util.List;

/**
 * A services task item that carries attached documents.
 */
public class TaskItem {
	private List<Document> attachments;

	public List<Document> getAttachments() {
		return attachments;
	}
}
