/*
 * Base event holding a single project reference, set at construction and read through getProject.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;

public class ProjectEvent {

    Project mProject;

    public ProjectEvent(Project project){
        mProject = project;
    }

    public Project getProject(){
        return mProject;
    }



}
