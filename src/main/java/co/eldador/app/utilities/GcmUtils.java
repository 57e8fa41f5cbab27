/*
 * Keeps one process-wide instance that fetches the Firebase Cloud Messaging token when Play
 * services are available, and stores the token in shared preferences together with the app version
 * code. Construction triggers register, which asks FirebaseMessaging for the token asynchronously
 * and saves it through storeRegistrationId on success. getRegistrationId reads it back and treats
 * it as missing when the stored version differs from the installed one. getInstance refreshes the
 * remembered activity on every call and keeps it only when the context is an Activity.
 */
package co.eldador.app.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import co.eldador.app.FokoApplication;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class GcmUtils {
    static final String TAG = "GcmUtils";

    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * Created on the first getInstance call, so register runs only then or on direct construction.
     */
    private static GcmUtils instance;
    private Activity activity;

    public static GcmUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GcmUtils(context);
        }
        // Replaced on every call, so a later non-Activity context resets it to null.
        instance.setContextActivity(context);
        return instance;
    }

    public GcmUtils(Context context) {
        setContextActivity(context);
        register();
    }
    private void setContextActivity(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity)context;
        } else {
            this.activity = null;
        }
    }

    private void register() {
        if (checkPlayServices()) {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            firebaseMessaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // A failed token request is only logged. Nothing is stored and no retry is
                    // scheduled here.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new token
                    String token = task.getResult();

                    storeRegistrationId(token);
                }
            });
        }
    }

    public boolean checkPlayServices() {
        boolean ok = false;
        try {
            // Any exception from the availability check counts as unavailable, which makes
            // register skip fetching the token.
            ok = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(FokoApplication.getContext()) == ConnectionResult.SUCCESS;
        } catch(Exception e) {
            Log.d(TAG, "checkPlayServices", e);
        }
        return ok;
    }

    /**
     * Gets the stored registration ID for the application, if there is one.
     *
     * @return registration ID, or empty string if there is no stored
     *         registration ID or the app version changed since it was stored.
     */
    public String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored ID is not returned.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(FokoApplication.getContext());
        // For example, a token saved under version 12 is reported as empty after an update to 13
        // until a new token is stored.
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    private void storeRegistrationId(String regId) {
        final SharedPreferences prefs = getGcmPreferences();
        int appVersion = getAppVersion(FokoApplication.getContext());
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes the preferences synchronously before returning.
        editor.commit();
    }

    private SharedPreferences getGcmPreferences() {
        // The preference file is named after the application class's simple name.
        String preferencesName = FokoApplication.class.getSimpleName();
        return FokoApplication.getContext().getSharedPreferences(
                preferencesName,
                Context.MODE_PRIVATE);
    }
    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is turned into an unchecked exception instead
            // of a fallback version.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
