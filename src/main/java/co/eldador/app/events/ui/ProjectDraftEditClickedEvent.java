/*
 * Pairs a dao Project with a models Task, two types from different packages, both stored as given
 * and read back through separate getters; the fields are non-final and package-private.
 */
package co.eldador.app.events.ui;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class ProjectDraftEditClickedEvent {
    Project mProject;
    Task mTask;

    public ProjectDraftEditClickedEvent(Project project,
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
