/*
 * Event pairing a data-access project, kept by the base class, with a step of the models project;
 * the fully qualified parameter type separates the two same-named classes.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;

public class ProjectStepAddedEvent extends ProjectEvent {

    private final Project.ProjectStep mPojectStep;

    public ProjectStepAddedEvent(co.eldador.app.dao.Project project, Project.ProjectStep step) {
        super(project);
        mPojectStep = step;
    }

    public Project.ProjectStep getProjectStep() {
        return mPojectStep;
    }
}
