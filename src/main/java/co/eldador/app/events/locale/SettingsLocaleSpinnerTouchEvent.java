package co.eldador.app.events.locale;

/**
 * Language spinner in the settings view has been touched
 */
public class SettingsLocaleSpinnerTouchEvent
{
    // nothing (intentional)
}
