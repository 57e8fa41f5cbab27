package co.eldador.app.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import co.eldador.app.fokoud.InstallationsService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Installation;
import co.eldador.app.helpers.SharedPreferencesHelper;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.UUID;

/**
 * The installation of this app on this device. The client instance id is made once and kept; the
 * server-assigned installation id comes from registering the installation (POST installations),
 * which runs in the background. The values last registered are kept in SharedPreferencesHelper so
 * a change of app version, time zone, OS version or push token registers the installation again.
 */
public class InstallationUtil {
    private static final String TAG = "InstallationUtil";

    private static final String PREFERENCES_NAME = "InstallationUtil";
    private static final String INSTANCE_ID_KEY = "instanceId";

    /**
     * Makes sure an installation exists: creates the instance id if needed and registers the
     * installation when it has no server id yet.
     */
    public static void createInstallation(Context context) {
        getInstanceId(context);
        if (new SharedPreferencesHelper(context).getInstallationId() == null) {
            register(context);
        }
    }

    /**
     * The installation id is null until a registration has succeeded.
     */
    public static Installation getInstallation(Context context) {
        return new Installation(getInstanceId(context), new SharedPreferencesHelper(context).getInstallationId(), context);
    }

    public static Installation createAndGetInstallation(Context context) {
        createInstallation(context);
        return getInstallation(context);
    }

    /**
     * Registers the installation again when it was never registered or when what it reports has
     * changed since the last registration.
     */
    public static void updateInstallationIfRequired(Context context) {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(context);
        Installation installation = getInstallation(context);
        if (prefs.getInstallationId() == null
                || !TextUtils.equals(installation.getAppVersion(), prefs.getPreviousVersion())
                || !TextUtils.equals(installation.getTimeZone(), prefs.getPreviousTimezone())
                || !TextUtils.equals(installation.getDeviceVersion(), prefs.getPreviousDeviceVersion())
                || !TextUtils.equals(installation.getDeviceToken(), prefs.getPreviousDeviceToken())) {
            register(context);
        }
    }

    private static synchronized String getInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String instanceId = prefs.getString(INSTANCE_ID_KEY, null);
        if (instanceId == null) {
            instanceId = UUID.randomUUID().toString();
            prefs.edit().putString(INSTANCE_ID_KEY, instanceId).apply();
        }
        return instanceId;
    }

    private static void register(Context context) {
        final Context appContext = context.getApplicationContext();
        AsyncExecutor.builder().build().execute(() -> {
            try {
                Installation installation = getInstallation(appContext);
                Installation registered = RestAPIFactory.create(InstallationsService.class).create(installation);

                SharedPreferencesHelper prefs = new SharedPreferencesHelper(appContext);
                if (registered != null && registered.getInstallationId() != null) {
                    prefs.setInstallationId(registered.getInstallationId());
                }
                prefs.setPreviousVersion(installation.getAppVersion());
                prefs.setPreviousTimezone(installation.getTimeZone());
                prefs.setPreviousDeviceVersion(installation.getDeviceVersion());
                prefs.setPreviousDeviceToken(installation.getDeviceToken());
            } catch (Exception e) {
                // Tried again on the next foreground or sign-in.
                Logger.e(TAG, e);
            }
        });
    }
}
