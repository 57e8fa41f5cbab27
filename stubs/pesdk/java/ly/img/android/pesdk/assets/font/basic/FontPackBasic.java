// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.assets.font.basic.FontPackBasic (the SDK is not served by any registry here).
package ly.img.android.pesdk.assets.font.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * The stand-in ships no fonts; the pack is empty.
 */
public class FontPackBasic {
	public static ArrayList<AbstractItem> getFontPack() {
		return new ArrayList<>();
	}
}
