/*
 * Holds two post settings for one community, the maximum items per album and whether notifying
 * everyone is allowed, in a SharedPreferences file named after the community id. The constructor
 * loads the cached values, or defaults of 30 and false. syncSettingsIfRequired starts a background
 * fetch from the server when more than 300 seconds have passed since the last sync. That task
 * updates the fields and writes them back to the same preferences file.
 */
package co.eldador.app.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.CommunitySetting;

import java.util.Date;

/**
 * CommunitySettingUtil
 * The purpose of this object is to store settings for the currently active community.
 */
public class CommunitySettingUtil {
    private static final String MAX_ITEMS_PER_ALBUM_KEY = "maxItemsPerAlbum";
    private static final String NOTIFY_EVERYONE_ALLOWED_KEY = "notifyEveryoneAllowed";
    private static final String LAST_SETTINGS_SYNC_KEY = "dateLastSyncedSettings";

    private static final int MAX_ITEMS_PER_ALBUM_DEFAULT = 30;
    private static final long MIN_SYNC_TIME_IN_SECONDS = 300;

    /**
     * Volatile because the background task writes these fields while other threads read them
     * through the getters.
     */
    protected volatile boolean mSettingNotifyEveryoneAllowed = false;
    protected volatile int mSettingMaxItemsPerAlbum = MAX_ITEMS_PER_ALBUM_DEFAULT;
    protected String mCommunityId;
    private volatile Date mLastSettingsSync;

    public CommunitySettingUtil(final Context context, final String communityId) {
        mCommunityId = communityId;
        loadFromSharedPrefs(context);
    }

    public boolean isSettingNotifyEveryoneAllowed() {
        return mSettingNotifyEveryoneAllowed;
    }

    public int getSettingMaxItemsPerAlbum() {
        return mSettingMaxItemsPerAlbum;
    }

    private void loadFromSharedPrefs(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(getSharedPrefName(), Context.MODE_PRIVATE);
        mSettingNotifyEveryoneAllowed = prefs.getBoolean(NOTIFY_EVERYONE_ALLOWED_KEY, false);
        mSettingMaxItemsPerAlbum = prefs.getInt(MAX_ITEMS_PER_ALBUM_KEY, MAX_ITEMS_PER_ALBUM_DEFAULT);
        // With no stored sync time this is the epoch, so the first syncSettingsIfRequired call
        // always triggers a fetch.
        mLastSettingsSync = new Date(prefs.getLong(LAST_SETTINGS_SYNC_KEY, 0));
    }

    private String getSharedPrefName() {
        // One preferences file per community id, so the cached settings of different communities
        // stay separate.
        return String.format(
            "%s.%s",
            "com.example.app",
            mCommunityId
        );
    }

    private void updateSharedPrefs(Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(getSharedPrefName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(NOTIFY_EVERYONE_ALLOWED_KEY, mSettingNotifyEveryoneAllowed);
        editor.putInt(MAX_ITEMS_PER_ALBUM_KEY, mSettingMaxItemsPerAlbum);
        editor.putLong(LAST_SETTINGS_SYNC_KEY, mLastSettingsSync.getTime());
        // commit writes synchronously; here it runs inside doInBackground, off the main thread.
        editor.commit();
    }

    public void syncSettingsIfRequired(final Context context) {
        // Integer division truncates to whole seconds, so a gap of 300999 ms gives 300 and does
        // not sync, while 301000 ms gives 301 and does.
        final long secondsSinceLastSync = (getCurrentDate().getTime() - mLastSettingsSync.getTime()) / 1000;
        if (secondsSinceLastSync > MIN_SYNC_TIME_IN_SECONDS) {
            syncSettings(context);
        }
    }

    protected void syncSettings(final Context context) {
        new GetCommunityPostSettingTask(context).execute();
    }

    public Date getCurrentDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * Grab community setting from server and updates mSettingNotifyEveryoneAllowed and mSettingMaxItemsPerAlbum
     */
    protected class GetCommunityPostSettingTask extends SafeAsyncTask {
        private final Context mContext;

        public GetCommunityPostSettingTask(final Context context) {
            mContext = context;
        }

        @Override
        protected Object doInBackground() throws Exception {
            final CommunityService service = RestAPIFactory.create(CommunityService.class);
            try {
                final CommunitySetting setting = service.getCommunitySettingPostPolicy(mCommunityId);
                mSettingNotifyEveryoneAllowed = !setting.isDisableMentionEveryone();
                int maxItemsPerAlbum = MAX_ITEMS_PER_ALBUM_DEFAULT;
                // Only values from 1 to 29 are taken and anything else falls back to 30: 12 stays
                // 12, but 0 or 50 become 30.
                if (setting.getMaxItemsPerAlbum() > 0 && setting.getMaxItemsPerAlbum() < MAX_ITEMS_PER_ALBUM_DEFAULT) {
                    maxItemsPerAlbum = setting.getMaxItemsPerAlbum();
                }
                mSettingMaxItemsPerAlbum = maxItemsPerAlbum;
                // The sync time moves only on success; after any exception it keeps its old value,
                // so the next syncSettingsIfRequired call tries again.
                mLastSettingsSync = getCurrentDate();
                updateSharedPrefs(mContext);
            } catch (final Exception e) {
                Logger.e("GetCommunityPostSettingTask", e);
            }
            return null;
        }

        @Override
        public Object[] getParams() {
            return super.getParams();
        }

        @Override
        protected void onPostExecute(Exception e, final Object result) {

        }
    }
}
