// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic (the SDK is not served by any registry here).
package ly.img.android.pesdk.assets.overlay.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * The stand-in ships no overlays; the pack is empty.
 */
public class OverlayPackBasic {
	public static ArrayList<AbstractItem> getOverlayPack() {
		return new ArrayList<>();
	}
}
