// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public ColorAdjustmentSettings() {
		super(Event.class);
	}
}
