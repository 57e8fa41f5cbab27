package co.eldador.app.network.task.servicesTask.response;

/**
 * The place an assignment belongs to.
 */
public class ServicesTaskPlace {
	private String name;

	public String getName() {
		return name;
	}
}
