package co.eldador.app.events;

import co.eldador.app.tasks.GenericTask;

/**
 * An exception event for when downloading/loading branding configurations has failed.
 */
@SuppressWarnings("unused")
public class BrandingSettingsExceptionEvent extends GenericTask.ExceptionEvent {

    /**
     * Constructor.
     * @param throwable the throwable
     */
    public BrandingSettingsExceptionEvent(Throwable throwable) {
        // The parent keeps the throwable. This subclass only marks the failure as a branding one.
        super(throwable);
    }
}
