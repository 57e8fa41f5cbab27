/*
 * Exception event wrapping a Throwable, built on GenericTask.ExceptionEvent.
 */
package co.eldador.app.tasks;

public class FokoAuthException extends GenericTask.ExceptionEvent {
    public FokoAuthException(Throwable t) {
        super(t);
    }
}
