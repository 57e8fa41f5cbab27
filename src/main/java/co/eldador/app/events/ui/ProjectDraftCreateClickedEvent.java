/*
 * Holds a dao Project; its field is package-private and non-final, so same-package code could
 * replace it.
 */
package co.eldador.app.events.ui;

import co.eldador.app.dao.Project;

public class ProjectDraftCreateClickedEvent {
    Project mProject;

    public ProjectDraftCreateClickedEvent(Project project) {
        mProject = project;
    }

    public Project getProject() {
        return mProject;
    }
}
