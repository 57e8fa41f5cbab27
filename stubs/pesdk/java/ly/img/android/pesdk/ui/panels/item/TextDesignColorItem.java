// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.TextDesignColorItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

public class TextDesignColorItem extends ColorItem {
	public TextDesignColorItem(int nameRes, ColorAsset data) {
		super(nameRes, data);
	}
}
