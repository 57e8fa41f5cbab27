// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigFocus (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigFocus extends Settings<UiConfigFocus.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigFocus() {
		super(Event.class);
	}
}
