/*
 * Event delivering a loaded list of child projects; the list reference is kept and returned
 * unchanged, with no copy or null check.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.ChildProject;

import java.util.List;

public class ProjectStructuresLoadedEvent {

    private final List<ChildProject> projects;

    public ProjectStructuresLoadedEvent(final List<ChildProject> projects){
        this.projects = projects;
    }

    public List<ChildProject> getProjects(){
        return projects;
    }

}
