/*
 * Event carrying an updated project through the shared project-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;

public class ProjectUpdatedEvent extends ProjectEvent {
    public ProjectUpdatedEvent(Project project){
        super(project);
    }
}
