// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class TextLayerSettings extends Settings<TextLayerSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public TextLayerSettings() {
		super(Event.class);
	}
}
