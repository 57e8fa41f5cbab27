/*
 * Keeps the settings list's state: which section types appear, the user's ISO language codes, and
 * the item data set the adapter draws. generateDataSet rebuilds the type list from the session and
 * regenerates the rows. It runs on construction, after communities load and after the ISO codes
 * arrive. Language changes set the session locale, update the local user record and then the
 * server if the user is migrated. Results reach the fragment only through EventBus:
 * CommunityUpdatedEvent, LanguagePreferenceChangedEvent and NetworkErrorEvent.
 */
package co.eldador.app.newLayout.settings;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.User;
import co.eldador.app.events.locale.LanguagePreferenceChangedEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.AdminSettings;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.UserConverter;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.network.user.response.UserLanguagePreferences;
import co.eldador.app.network.user.response.UserLanguages;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.settings.events.CommunityUpdatedEvent;
import co.eldador.app.utilities.i18nUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SettingsModelController {

    private final Activity mActivity;
    public SettingsItemDataSet mItemDataSet;
    /**
     * This field is replaced with a new list on every generation, and SettingsItemDataSet reads it
     * while building rows.
     */
    public List<SettingsItemDataSet.Types> mDataSetItems;
    /**
     * This stays null until the session cache or the network supplies the codes.
     */
    private List<String> mUserISOCodes;

    public SettingsModelController(Activity activity) {
        mActivity = activity;
        // The data set must exist before generateDataSet runs, because generation writes into it.
        mItemDataSet = new SettingsItemDataSet(this);
        // The codes are loaded first so that codes cached in the session are already in the first
        // build.
        loadUserISOCodes();
        generateDataSet();
    }

    public void loadCommunitySettings(boolean forceSync) {
        if (forceSync) {
            // With forceSync, regeneration and the event wait for the community fetch callback.
            // Otherwise both happen straight away.
            NetworkController.getUserCommunities(() -> {
                generateDataSet();
                EventBus.getDefault().post(new CommunityUpdatedEvent());
            });
        } else {
            generateDataSet();
            EventBus.getDefault().post(new CommunityUpdatedEvent());
        }
    }

    private void loadUserISOCodes() {
        mUserISOCodes = FokoSession.getInstance().getUserISOCodes();
        if (mUserISOCodes == null) {
            UserNetworkController.getUserLanguages(new NetworkCompletion<UserLanguages>() {
                @Override
                protected void handleSuccess(UserLanguages userLanguages) {
                    mUserISOCodes = userLanguages.getLanguages();
                    FokoSession.getInstance().setUserISOCodes(mUserISOCodes);
                    // Regenerates so the language row receives the fetched codes. The codes are
                    // also cached in the session, so later controllers skip the fetch.
                    generateDataSet();
                }

                @Override
                protected void handleError(Throwable error) {
                    EventBus.getDefault().post(new NetworkErrorEvent(error));
                }
            });
        }
    }

    public void updateUserLanguagePreferences(String selectedLocale) {
        String isoCode = i18nUtil.getISOCodeFromDisplayLanguage(mActivity, selectedLocale);
        // The session locale changes before and regardless of the outcome of any server update.
        FokoSession.getInstance().setLocale(mActivity, isoCode);
        User currentUser = User.getUserWithServicesId(FokoSession.getInstance().getServicesCurrentUserId(), mActivity.getContentResolver());

        // With no local user record, or a user who is not migrated, the change is local only and
        // completion is signalled at once.
        if (currentUser != null && FokoSession.getInstance().isUserMigrated()) {
            updateServicesUser(currentUser, isoCode);
        } else {
            EventBus.getDefault().post(new LanguagePreferenceChangedEvent());
        }
    }

    private void updateServicesUser(User user, String isoCode) {
        UserLanguagePreferences languagePreferences = new UserLanguagePreferences(isoCode);
        // The local record is updated before the network call, so it keeps the new preference even
        // if the server update fails.
        user.setServicesId(FokoSession.getInstance().getServicesCurrentUserId());
        user.setUserLanguagePreferencesJSON(UserConverter.toDAOUserLanguagePreferences(languagePreferences));
        user.update(mActivity.getContentResolver());

        UserNetworkController.updateUserLanguage(languagePreferences, new NetworkCompletion<UserLanguagePreferences>(mActivity) {
            @Override
            protected void handleSuccess(UserLanguagePreferences languagePreferences) {
                EventBus.getDefault().post(new LanguagePreferenceChangedEvent());
            }

            @Override
            protected void handleError(Throwable error) {
                EventBus.getDefault().post(new NetworkErrorEvent(error));
            }
        });
    }

    public void generateDataSet() {
        mDataSetItems = new ArrayList<>();
        mDataSetItems.add(SettingsItemDataSet.Types.Notifications);
        mDataSetItems.add(SettingsItemDataSet.Types.Subscriptions);
        mDataSetItems.add(SettingsItemDataSet.Types.Camera);
        mDataSetItems.add(SettingsItemDataSet.Types.LanguagePreferences);
        mDataSetItems.add(SettingsItemDataSet.Types.Geolocation);

        // The password section appears only for a non-shared user whose current community has
        // settings that allow a reset. The null checks are ordered so getSettings() is never
        // called on a null community.
        if (!FokoSession.getInstance().isSharedUser() && FokoSession.getInstance().getCurrentCommunity()!= null && FokoSession.getInstance().getCurrentCommunity().getSettings() != null && FokoSession.getInstance().getCurrentCommunity().getSettings().canResetPassword()) {
            mDataSetItems.add(SettingsItemDataSet.Types.PasswordManagement);
        }

        // The resulting order is Notifications, Subscriptions, Camera, LanguagePreferences,
        // Geolocation, the optional PasswordManagement, then DataManagement: 6 or 7 types, so 12
        // or 14 rows.
        mDataSetItems.add(SettingsItemDataSet.Types.DataManagement);

        // The system notification permission is read again on every generation, so a change made
        // in system settings appears after the next reload.
        boolean systemNotificationsEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        AdminSettings adminSettings = FokoSession.getInstance().getCurrentCommunity() != null
                ? FokoSession.getInstance().getCurrentCommunity().getSettings() : null;

        mItemDataSet.generateItems(systemNotificationsEnabled, adminSettings);
    }

    public int getLanguagePreferencesPosition() {
        // Scans the rows and returns the first LanguagePreferences index, or -1 if there is none.
        // Divider rows report type Divider, so they never match.
        for (int i = 0; i < mItemDataSet.size(); i++) {
            SettingsItemDataSet.Types type = mItemDataSet.get(i).getType();
            if (type.equals(SettingsItemDataSet.Types.LanguagePreferences)) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getUserISOCodes() {
        return mUserISOCodes;
    }
}
