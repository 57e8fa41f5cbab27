package co.eldador.app.fokoud.models;

/**
 * A structure (child project) of a project: its name and the id of the project behind it.
 */
public class ChildProject {

	private String projectId;
	private String schemaName;

	public String getProjectId() {
		return projectId;
	}

	public String getSchemaName() {
		return schemaName;
	}
}
