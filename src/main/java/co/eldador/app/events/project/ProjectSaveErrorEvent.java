/*
 * Failure event passing the throwable from a project save to the exception-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.tasks.GenericTask;

public class ProjectSaveErrorEvent extends GenericTask.ExceptionEvent {

    public ProjectSaveErrorEvent(Throwable e) {
        super(e);
    }
}
