package co.eldador.app.fokoud.models;

/**
 * The variant of a project step: "numeric" for a text step that takes a number, "multi" for a
 * survey step that takes several choices.
 */
public class ProjectStepSubType {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
