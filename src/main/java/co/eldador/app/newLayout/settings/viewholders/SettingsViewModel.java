/*
 * Holds one user's notification settings for the settings list, filled once from AdminSettings
 * plus a separate system-notifications flag. The permission flags and the system flag are final.
 * The four preference values are changed by the view holders' switches and read back when a
 * SettingsUpdatedEvent is built.
 */
package co.eldador.app.newLayout.settings.viewholders;

import co.eldador.app.fokoud.models.AdminSettings;

public class SettingsViewModel {

    private final boolean mSystemNotificationsEnabled;
    /**
     * Fixed at construction; when a flag is false, the subscriptions holder disables that switch
     * and shows it off.
     */
    private final boolean mCanChangeSendDigest;
    private final boolean mCanChangeSendNewsLetter;
    /**
     * Mutable preferences, written by the switch listeners on every checked change, including
     * changes made while a row is being bound.
     */
    private boolean mPushNotification;
    private boolean mEmailNotification;
    private boolean mDailyDigest;
    private boolean mWeeklyNewsLetter;


    /**
     * adminSettings is dereferenced at once, so it must not be null. Its values are read once into
     * fields, so later changes to it do not show here.
     */
    public SettingsViewModel(boolean systemNotificationsEnabled, AdminSettings adminSettings) {
        mSystemNotificationsEnabled = systemNotificationsEnabled;
        mPushNotification = adminSettings.getPushNotification();
        mEmailNotification = adminSettings.getEmailNotification();
        mDailyDigest = adminSettings.getDailyDigestEmail();
        mWeeklyNewsLetter = adminSettings.getWeeklyNewsletterEmail();
        mCanChangeSendDigest = adminSettings.canChangeSendDigest();
        mCanChangeSendNewsLetter = adminSettings.canChangeSendNewsLetter();
    }

    public boolean getPushNotification() {
        return mPushNotification;
    }

    public boolean getEmailNotification() {
        return mEmailNotification;
    }

    public boolean getDailyDigest() {
        return mDailyDigest;
    }

    public boolean getWeeklyNewsLetter() {
        return mWeeklyNewsLetter;
    }

    public boolean isSystemNotificationsEnabled() { return mSystemNotificationsEnabled; }

    public boolean canChangeSendDigest() { return mCanChangeSendDigest; }

    public boolean canChangeSendNewsLetter() { return mCanChangeSendNewsLetter; }

    public void setPushNotification(boolean pushNotification) {
        mPushNotification = pushNotification;
    }

    public void setEmailNotification(boolean emailNotification) {
        mEmailNotification = emailNotification;
    }

    public void setDailyDigest(boolean dailyDigest) {
        mDailyDigest = dailyDigest;
    }

    public void setWeeklyNewsLetter(boolean weeklyNewsLetter) {
        mWeeklyNewsLetter = weeklyNewsLetter;
    }

}
