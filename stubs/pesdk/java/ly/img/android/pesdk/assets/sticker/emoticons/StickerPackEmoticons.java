// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons (the SDK is not served by any registry here).
package ly.img.android.pesdk.assets.sticker.emoticons;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

/**
 * The stand-in ships no sticker pictures; the category starts empty.
 */
public class StickerPackEmoticons {
	public static StickerCategoryItem getStickerCategory() {
		return new StickerCategoryItem("imgly_sticker_category_emoticons", 0, null, new ArrayList<ImageStickerItem>());
	}
}
