// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigBrush (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigBrush extends Settings<UiConfigBrush.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigBrush() {
		super(Event.class);
	}
}
