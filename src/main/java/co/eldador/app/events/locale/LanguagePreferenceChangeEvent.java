package co.eldador.app.events.locale;

/**
 * Language preference change bus event
 */
public class LanguagePreferenceChangeEvent
{
    private final String mLanguage;

    /**
     * Constructor for LanguagePreferenceChangeEvent
     *
     * @param language String language code
     */
    public LanguagePreferenceChangeEvent(String language)
    {
        // Carries the requested language code. LanguagePreferenceChangedEvent has no fields and
        // marks the saved result.
        mLanguage = language;
    }

    /**
     * Return the language string
     *
     * @return String language code
     */
    public String getLanguage()
    {
        return mLanguage;
    }
}
