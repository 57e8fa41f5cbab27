// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.utils.DataSourceIdItemList (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * A panel list whose items are found by id.
 */
public class DataSourceIdItemList<T extends AbstractItem> extends DataSourceArrayList<T> {

	public T findById(String id) {
		for (T item : this) {
			if (id != null && id.equals(item.getId())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Reads a list written with Parcel.writeList.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends AbstractItem> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, ClassLoader classLoader) {
		List<Object> items = new ArrayList<>();
		in.readList(items, classLoader);
		DataSourceIdItemList<T> list = new DataSourceIdItemList<>();
		for (Object item : items) {
			list.add((T) item);
		}
		return list;
	}
}
