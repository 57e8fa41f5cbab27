/*
 * Failure event that hands the throwable from project creation to the exception-event base.
 */
package co.eldador.app.events.project;

import co.eldador.app.tasks.GenericTask;

public class ProjectCreateFailedEvent extends GenericTask.ExceptionEvent {
    public ProjectCreateFailedEvent(Throwable e) {
        super(e);
    }
}
