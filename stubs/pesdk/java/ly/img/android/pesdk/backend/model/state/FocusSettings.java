// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.FocusSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class FocusSettings extends Settings<FocusSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public FocusSettings() {
		super(Event.class);
	}
}
