/*
 * Event delivering a loaded list of model projects; the list reference is stored and handed back
 * as given, without copying.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;

import java.util.List;

public class ProjectOccurencesLoadedEvent {

    private final List<Project> projects;

    public ProjectOccurencesLoadedEvent(final List<Project> projects){
        this.projects = projects;
    }

    public List<Project> getProjects(){
        return projects;
    }
}
