/*
 * Passes the throwable straight to the parent event's constructor, so subscribers can single out
 * network failures by type.
 */
package co.eldador.app.newLayout.events;

import co.eldador.app.tasks.GenericTask;

/**
 * Server communication error
 * See GenericTask.ExceptionEvent
 */
public class NetworkErrorEvent extends GenericTask.ExceptionEvent {
    public NetworkErrorEvent(Throwable e){
        super(e);
    }
}
