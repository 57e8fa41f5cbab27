// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigTheme (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigTheme extends Settings<UiConfigTheme.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigTheme() {
		super(Event.class);
	}
}
