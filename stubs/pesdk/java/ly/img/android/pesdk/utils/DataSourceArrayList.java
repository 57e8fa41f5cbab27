// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.utils.DataSourceArrayList (the SDK is not served by any registry here).
package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of items an editor panel shows.
 */
public class DataSourceArrayList<T> extends ArrayList<T> {
	public DataSourceArrayList() {
		super();
	}

	public DataSourceArrayList(Collection<? extends T> items) {
		super(items);
	}

	/**
	 * Replaces the whole content.
	 */
	public void set(Collection<? extends T> items) {
		clear();
		addAll(items);
	}
}
