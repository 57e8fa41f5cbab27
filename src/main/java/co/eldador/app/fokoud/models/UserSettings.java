/*
 * Stores notification preferences keyed by community id, and the constructor builds that map with
 * exactly one entry from its four flags.
 */
package co.eldador.app.fokoud.models;

import java.util.HashMap;
import java.util.Map;

public class UserSettings {

    /**
     * Keyed by community id, so putting a second entry for the same id would replace the first.
     */
    private final Map<String, SettingItems> communitySettings;

    public UserSettings(String communityId, boolean pushNotification, boolean emailNotification, boolean dailyDigestEmail, boolean weeklyNewsletterEmail) {
        this.communitySettings = new HashMap<>();
        communitySettings.put(communityId, new SettingItems(pushNotification, emailNotification, dailyDigestEmail, weeklyNewsletterEmail));
    }

    /**
     * Immutable bundle of the four notification flags kept for one community.
     */
    private static class SettingItems {
        private final boolean pushNotification;
        private final boolean emailNotification;
        private final boolean dailyDigestEmail;
        private final boolean weeklyNewsletterEmail;

        public SettingItems(boolean pushNotification, boolean emailNotification, boolean dailyDigestEmail, boolean weeklyNewsletterEmail) {
            this.pushNotification = pushNotification;
            this.emailNotification = emailNotification;
            this.dailyDigestEmail = dailyDigestEmail;
            this.weeklyNewsletterEmail = weeklyNewsletterEmail;
        }
    }
}
