/*
 * Wraps a throwable from a search share request as an exception event.
 */
package co.eldador.app.search.events;

import co.eldador.app.tasks.GenericTask;

public class SearchShareExceptionEvent extends GenericTask.ExceptionEvent {

    public SearchShareExceptionEvent(Throwable e) {
        super(e);
    }
}
