/*
 * Classifies a device as a tablet when its screen size class is large or extra large; small and
 * normal screens return false.
 */
package co.eldador.app.utilities;

import android.content.Context;
import android.content.res.Configuration;

public class AppUtils {

    public static  boolean isTablet(Context context){
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
