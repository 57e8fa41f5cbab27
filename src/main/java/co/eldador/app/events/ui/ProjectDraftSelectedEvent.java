/*
 * Holds a dao Project and a models Task side by side, each returned unchanged by its own getter;
 * neither field is final or private.
 */
package co.eldador.app.events.ui;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class ProjectDraftSelectedEvent {
    Project mProject;
    Task mTask;

    public ProjectDraftSelectedEvent(Project project,
                                     Task task) {

        mProject = project;
        mTask = task;
    }

    public Project getProject() {
        return mProject;
    }

    public Task getTask() {
        return mTask;
    }
}
