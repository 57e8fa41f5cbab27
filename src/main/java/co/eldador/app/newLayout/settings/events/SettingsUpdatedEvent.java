/*
 * Immutable snapshot of the four notification and newsletter flags taken when a settings switch
 * changes, so subscribers read every value as it was when the event was posted.
 */
package co.eldador.app.newLayout.settings.events;

/**
 * A class to post an event when a switch in settings is clicked.
 */

public class SettingsUpdatedEvent {
    private final boolean mPushNotification;
    private final boolean mEmailNotification;
    private final boolean mDailyDigest;
    private final boolean mWeeklyNewsLetter;

    /**
     * Arguments are stored in the order push, email, daily digest, weekly newsletter. The
     * notifications holder passes its view model values in that same order, so swapping two
     * arguments would silently swap two settings.
     */
    public SettingsUpdatedEvent(boolean pushNotification,
                                boolean emailNotification,
                                boolean dailyDigest,
                                boolean weeklyNewsLetter) {
        mPushNotification = pushNotification;
        mEmailNotification = emailNotification;
        mDailyDigest = dailyDigest;
        mWeeklyNewsLetter = weeklyNewsLetter;
    }

    public boolean getPushNotification() {
        return mPushNotification;
    }

    public boolean getWeeklyNewsLetter() {
        return mWeeklyNewsLetter;
    }

    public boolean getEmailNotification() {
        return mEmailNotification;
    }

    public boolean getDailyDigest() {
        return mDailyDigest;
    }
}
