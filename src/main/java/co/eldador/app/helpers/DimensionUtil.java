package co.eldador.app.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Conversions between dp and pixels use the system display density, so they also work without
 * a context (e.g. in static initialisers).
 */
public class DimensionUtil {

    private static final String SAMSUNG_EXPERIENCE_FEATURE = "com.samsung.feature.samsung_experience_mobile";

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The One UI version of a Samsung device as "major.minor", e.g. "2.1". Devices without One UI
     * give "".
     */
    public static String getOneUiVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null || !packageManager.hasSystemFeature(SAMSUNG_EXPERIENCE_FEATURE)) {
            return "";
        }
        try {
            Field field = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT");
            // One UI 1.0 is platform 100000; 90000 and below are older Samsung Experience builds.
            int version = field.getInt(null) - 90000;
            if (version < 10000) {
                return "";
            }
            return (version / 10000) + "." + ((version % 10000) / 100);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return "";
        }
    }
}
