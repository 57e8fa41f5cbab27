// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.assets.frame.basic.FramePackBasic (the SDK is not served by any registry here).
package ly.img.android.pesdk.assets.frame.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * The stand-in ships no frames; the pack is empty.
 */
public class FramePackBasic {
	public static ArrayList<AbstractItem> getFramePack() {
		return new ArrayList<>();
	}
}
