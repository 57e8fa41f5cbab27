package co.eldador.app.events;

/**
 * An event notifying event listeners that the branding settings have been loaded
 */
@SuppressWarnings("unused")
public class BrandingSettingsDidLoadEvent {

    /**
     * Constructor.
     */
    public BrandingSettingsDidLoadEvent() {
    }
}
