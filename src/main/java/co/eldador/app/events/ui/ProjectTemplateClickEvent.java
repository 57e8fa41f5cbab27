/*
 * Stores the dao Project passed as the template argument under mProject and returns it unchanged.
 */
package co.eldador.app.events.ui;

import co.eldador.app.dao.Project;

public class ProjectTemplateClickEvent {
    private final Project mProject;

    public ProjectTemplateClickEvent(Project template) {
        mProject = template;
    }

    public Project getProject() {
        return mProject;
    }
}
