package co.eldador.app;

import co.eldador.app.events.BrandingSettingsDidLoadEvent;
import co.eldador.app.events.BrandingSettingsExceptionEvent;
import co.eldador.app.fokoud.ApplicationService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.BrandingSettings;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * The branding settings of the application, kept by FokoSession in memory only, so each start
 * fetches them again. Until a request succeeds SSO is not enforced and every URL is null.
 */
public class BrandingSettingsData {

    /**
     * The application id the backend knows this app by, the same one Installation registers.
     */
    private static final String APP_ID = "com.example.app";

    private boolean ssoEnforced;
    private String ssoUrl;
    private String termsUrl;
    private String privacyUrl;

    public BrandingSettingsData() {
    }

    public boolean isSSOEnforced() {
        return ssoEnforced;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setBrandingSettings(BrandingSettings settings) {
        ssoEnforced = settings.isSSOEnforced();
        ssoUrl = settings.getSsoUrl();
        termsUrl = settings.getTermsUrl();
        privacyUrl = settings.getPrivacyUrl();
    }

    /**
     * Loads the settings in the background into the session's instance. Success posts a
     * BrandingSettingsDidLoadEvent, any failure a BrandingSettingsExceptionEvent.
     */
    public static void requestBrandingSettings() {
        AsyncExecutor.builder()
                .failureEventType(BrandingSettingsExceptionEvent.class)
                .build()
                .execute(() -> {
                    BrandingSettings settings = RestAPIFactory.create(ApplicationService.class).getBrandingSettings(APP_ID);
                    if (settings != null) {
                        FokoSession.getInstance().getBrandingSettings().setBrandingSettings(settings);
                    }
                    EventBus.getDefault().post(new BrandingSettingsDidLoadEvent());
                });
    }
}
