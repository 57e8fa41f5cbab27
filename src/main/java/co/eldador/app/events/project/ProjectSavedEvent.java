/*
 * Event carrying a saved project through the shared project-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;

public class ProjectSavedEvent extends ProjectEvent {
    public ProjectSavedEvent(Project project) {
        super(project);
    }
}
