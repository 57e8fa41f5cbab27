// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class ImageStickerLayerSettings extends Settings<ImageStickerLayerSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public ImageStickerLayerSettings() {
		super(Event.class);
	}
}
