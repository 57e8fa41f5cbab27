/*
 * Stores and reads boolean flags, each in a private preferences file named after its own key.
 */
package co.eldador.app.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    public static final String SHARED_PREFERENCE_LOCATION_PERMISSION = "location_permission";
    public static final String SHARED_PREFERENCE_KEY_SOUND = "sound_setting";
    public static final String SHARED_PREFERENCE_KEY_VIBRATE = "vibrate_setting";


    public static void saveSharedBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static boolean getSharedBooleanPrefreence(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // A key that was never saved reads as false.
        return sharedPref.getBoolean(key, false);
    }
}
