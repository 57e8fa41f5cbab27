// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.OverlaySettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class OverlaySettings extends Settings<OverlaySettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public OverlaySettings() {
		super(Event.class);
	}
}
