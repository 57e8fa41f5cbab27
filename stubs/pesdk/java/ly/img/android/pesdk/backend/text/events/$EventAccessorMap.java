// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.text.events.$EventAccessorMap (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.text.events;

import java.util.HashMap;

/**
 * This package's accessors, kept in the shared map.
 */
public final class $EventAccessorMap {
	public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;
}
