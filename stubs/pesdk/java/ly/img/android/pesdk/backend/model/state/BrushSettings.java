// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.BrushSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class BrushSettings extends Settings<BrushSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public BrushSettings() {
		super(Event.class);
	}
}
