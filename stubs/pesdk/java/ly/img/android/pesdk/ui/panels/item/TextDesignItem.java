// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.TextDesignItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A text design layout, known by its id.
 */
public class TextDesignItem extends AbstractItem {
	private final ImageSource thumbnailSource;

	public TextDesignItem(String id, int nameRes, ImageSource thumbnailSource) {
		super(id, nameRes);
		this.thumbnailSource = thumbnailSource;
	}

	public ImageSource getThumbnailSource() {
		return thumbnailSource;
	}
}
