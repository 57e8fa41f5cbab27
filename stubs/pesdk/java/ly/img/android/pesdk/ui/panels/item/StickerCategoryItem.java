// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.StickerCategoryItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class StickerCategoryItem extends AbstractItem {
	private final ImageSource thumbnailSource;
	private final ArrayList<ImageStickerItem> stickerList;

	public StickerCategoryItem(String id, int nameRes, ImageSource thumbnailSource, List<ImageStickerItem> stickers) {
		super(id, nameRes);
		this.thumbnailSource = thumbnailSource;
		this.stickerList = new ArrayList<>(stickers);
	}

	public ArrayList<ImageStickerItem> getStickerList() {
		return stickerList;
	}
}
