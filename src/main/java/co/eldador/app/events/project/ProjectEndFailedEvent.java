/*
 * Failure event passing the throwable from ending a project to the exception-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.tasks.GenericTask;

public class ProjectEndFailedEvent extends GenericTask.ExceptionEvent {
    public ProjectEndFailedEvent(Throwable e) {
        super(e);
    }
}
