// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.TransformSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class TransformSettings extends Settings<TransformSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public TransformSettings() {
		super(Event.class);
	}
}
