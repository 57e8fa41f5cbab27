// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.config.ImageStickerAsset (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.config;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A sticker picture the editor can place on the photo.
 */
public class ImageStickerAsset {
	public enum OPTION_MODE {
		NO_OPTIONS, TINT_STICKER, INK_STICKER, SOLID_STICKER
	}

	private final String id;
	private final ImageSource imageSource;
	private final OPTION_MODE optionMode;

	public ImageStickerAsset(String id, ImageSource imageSource, OPTION_MODE optionMode) {
		this.id = id;
		this.imageSource = imageSource;
		this.optionMode = optionMode;
	}

	public String getId() {
		return id;
	}

	public ImageSource getImageSource() {
		return imageSource;
	}

	public OPTION_MODE getOptionMode() {
		return optionMode;
	}
}
