package co.eldador.app.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Resource lookups that work the same on every API level.
 */
public class AndroidUtil {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    /**
     * The drawable tinted with the colour resource. The drawable is mutated first, so other users
     * of the same resource keep their colour.
     */
    public static Drawable getAdjustedDrawable(int drawableResId, Context context, int colorResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, getColor(context, colorResId));
        return drawable;
    }
}
