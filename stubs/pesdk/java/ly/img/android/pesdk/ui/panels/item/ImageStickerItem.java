// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.ImageStickerItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class ImageStickerItem extends AbstractItem {
	private final ImageSource thumbnailSource;

	public ImageStickerItem(String id, int nameRes, ImageSource thumbnailSource) {
		super(id, nameRes);
		this.thumbnailSource = thumbnailSource;
	}

	public ImageSource getThumbnailSource() {
		return thumbnailSource;
	}
}
