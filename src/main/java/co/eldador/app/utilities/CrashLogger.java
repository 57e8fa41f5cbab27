/*
 * Attaches user, community and channel details from the FokoSession to Crashlytics reports as
 * custom keys, and records exceptions with an optional log line. The two update methods write
 * empty strings when the session is signed out or has no community or channel, so later reports do
 * not carry the old values.
 */
package co.eldador.app.utilities;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.User;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashLogger {

    /**
     * These are the custom key names shown in Crashlytics; renaming one starts a separate key in
     * new reports.
     */
    private static final String USER_NAME = "userName";
    private static final String USER_EMAIL = "userEmail";
    private static final String COMMUNITY_ID = "communityId";
    private static final String COMMUNITY_NAME = "communityName";
    private static final String CHANNEL_ID = "channelId";
    private static final String CHANNEL_NAME = "channelName";

    public static void updateUserMetaData() {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        if (FokoSession.getInstance().isAuthenticated()) {
            User currentUser = FokoSession.getInstance().getCurrentUser();
            // An authenticated session with no current user leaves whatever user keys were set
            // before.
            if (currentUser != null) {
                crashlytics.setUserId(currentUser.getId());
                crashlytics.setCustomKey(USER_NAME, currentUser.getUsername());
                crashlytics.setCustomKey(USER_EMAIL, currentUser.getFirstEmail());
            }
        } else {
            crashlytics.setUserId("");
            crashlytics.setCustomKey(USER_NAME, "");
            crashlytics.setCustomKey(USER_EMAIL, "");
        }
    }

    public static void updateMetaData() {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        if (FokoSession.getInstance().getCurrentCommunity() == null) {
            crashlytics.setCustomKey(COMMUNITY_ID, "");
            crashlytics.setCustomKey(COMMUNITY_NAME, "");
        } else {
            crashlytics.setCustomKey(COMMUNITY_ID, FokoSession.getInstance().getCurrentCommunityId());
            crashlytics.setCustomKey(COMMUNITY_NAME, FokoSession.getInstance().getCurrentCommunity().getName());
        }

        // Community and channel are checked separately, so a report can carry a community together
        // with blank channel keys.
        if (FokoSession.getInstance().getCurrentChannel() == null) {
            crashlytics.setCustomKey(CHANNEL_ID, "");
            crashlytics.setCustomKey(CHANNEL_NAME, "");
        } else {
            crashlytics.setCustomKey(CHANNEL_ID, FokoSession.getInstance().getCurrentChannelId());
            crashlytics.setCustomKey(CHANNEL_NAME, FokoSession.getInstance().getCurrentChannel().getName());
        }
    }

    public static void logException(Throwable t, String metaData) {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        if (metaData != null && !metaData.isEmpty()) {
            // Logged before recordException so the line is attached to this report; a null or
            // empty string adds nothing.
            crashlytics.log(metaData);
        }
        crashlytics.recordException(t);
    }
}
