/*
 * Pairs a project step with a task result step, both stored by reference and read or replaced
 * through plain getters and setters without checks.
 */
package co.eldador.app.fokoud.models;

public class PostMetaTask extends FokoudEntity {

	private Project.ProjectStep step;
	private Task.ResultStep resultStep;

	public Project.ProjectStep getStep() {
		return step;
	}

	public void setStep(Project.ProjectStep step) {
		this.step = step;
	}

	public Task.ResultStep getResultStep() {
		return resultStep;
	}

	public void setResultStep(Task.ResultStep resultStep) {
		this.resultStep = resultStep;
	}
}
