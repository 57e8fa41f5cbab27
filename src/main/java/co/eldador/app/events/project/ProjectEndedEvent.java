/*
 * Event for an ended project, carrying only its id string, not a project object.
 */
package co.eldador.app.events.project;

public class ProjectEndedEvent {
    private final String mProjectId;
    public ProjectEndedEvent(String projectId){
        mProjectId = projectId;
    }

    public String getProjectId(){
        return mProjectId;
    }
}
