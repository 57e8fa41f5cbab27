// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.assets.filter.basic.FilterPackBasic (the SDK is not served by any registry here).
package ly.img.android.pesdk.assets.filter.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * The stand-in ships no filters; the pack is empty.
 */
public class FilterPackBasic {
	public static ArrayList<AbstractItem> getFilterPack() {
		return new ArrayList<>();
	}
}
