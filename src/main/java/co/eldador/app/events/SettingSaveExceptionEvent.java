package co.eldador.app.events;

import co.eldador.app.tasks.GenericTask;

/**
 * An exception event for when saving settings has failed.
 */
@SuppressWarnings("unused")
public class SettingSaveExceptionEvent extends GenericTask.ExceptionEvent {

    /**
     * Constructor.
     * @param throwable the throwable
     */
    public SettingSaveExceptionEvent(Throwable throwable) {
        // The parent keeps the throwable. This subclass only marks the failure as a settings save.
        super(throwable);
    }
}
