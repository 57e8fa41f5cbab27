/*
 * Event carrying a newly created project through the shared project-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;

public class ProjectCreatedEvent extends ProjectEvent {

    public ProjectCreatedEvent(Project project){
        super(project);
    }
}
