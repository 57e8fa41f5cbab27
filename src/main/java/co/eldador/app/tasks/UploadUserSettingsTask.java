/*
 * Sends the four notification preferences to the user service for the session's current user,
 * tagged with the session's current community id. run() takes the RunnableEx form used with
 * AsyncExecutor, and both ids are read when run() executes, not when the task is built. A failed
 * call leaves run() as an exception.
 */
package co.eldador.app.tasks;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.UserSettings;
import co.eldador.app.network.user.UserService;

import de.greenrobot.event.util.AsyncExecutor;

public class UploadUserSettingsTask implements AsyncExecutor.RunnableEx {

    private final boolean mWeeklyLetter;
    private final boolean mPushNotification;
    private final boolean mDailyDigest;
    private final boolean mEmailNotification;

    /**
     * The parameter order (push, email, daily, weekly) matches the order passed to UserSettings,
     * not the order of the field declarations.
     */
    public UploadUserSettingsTask(boolean pushNotification,
                                  boolean emailNotification,
                                  boolean dailyDigest,
                                  boolean weeklyLetter) {
        mPushNotification = pushNotification;
        mEmailNotification = emailNotification;
        mDailyDigest = dailyDigest;
        mWeeklyLetter = weeklyLetter;
    }

    @Override
    public void run() throws Exception {
        RestAPIFactory.create(UserService.class).updateSettings(FokoSession.getInstance().getCurrentUserId(),
                new UserSettings(FokoSession.getInstance().getCurrentCommunityId(), mPushNotification, mEmailNotification, mDailyDigest, mWeeklyLetter));
    }
}
