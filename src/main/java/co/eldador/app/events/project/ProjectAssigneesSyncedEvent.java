/*
 * Event carrying a project plus a status string and a refresh flag; the field's default of true is
 * always overwritten by the constructor argument.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;

public class ProjectAssigneesSyncedEvent extends ProjectEvent {

    boolean mRefresh = true;
    String mStatus;


    public ProjectAssigneesSyncedEvent(Project project, String status, boolean refresh) {
        super(project);
        mStatus = status;
        mRefresh = refresh;
    }

    public boolean isRefresh(){
        return mRefresh;
    }

    public String getStatus(){
        return mStatus;
    }
}
