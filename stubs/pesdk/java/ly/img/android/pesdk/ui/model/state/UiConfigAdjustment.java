// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigAdjustment (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigAdjustment extends Settings<UiConfigAdjustment.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigAdjustment() {
		super(Event.class);
	}
}
