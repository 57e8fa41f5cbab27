// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class TextDesignLayerSettings extends Settings<TextDesignLayerSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public TextDesignLayerSettings() {
		super(Event.class);
	}
}
