// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.ColorPipetteItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

/**
 * The entry that picks a colour from the photo.
 */
public class ColorPipetteItem extends ColorItem {
	public ColorPipetteItem(int nameRes, ColorAsset data) {
		super(nameRes, data);
	}
}
