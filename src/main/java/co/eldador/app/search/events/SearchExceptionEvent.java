/*
 * Wraps a throwable raised during a search as an exception event.
 */
package co.eldador.app.search.events;

import co.eldador.app.tasks.GenericTask;

public class SearchExceptionEvent extends GenericTask.ExceptionEvent {
    public SearchExceptionEvent(Throwable e) {
        super(e);
    }
}
