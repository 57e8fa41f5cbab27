package co.eldador.app.events.locale;

/**
 * A language preference has been saved
 */
public class LanguagePreferenceChangedEvent
{
    // nothing (intentional)
}
