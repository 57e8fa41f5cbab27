// Stand-in for the PhotoEditor SDK's ly.img.android.events.$EventAccessorMap (the SDK is not served by any registry here).
package ly.img.android.events;

import java.util.HashMap;

/**
 * The shared map from a class to the event accessor that delivers editor events to it.
 */
public final class $EventAccessorMap {
	public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();
}
