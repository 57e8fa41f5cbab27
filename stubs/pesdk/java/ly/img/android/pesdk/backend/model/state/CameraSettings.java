// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.CameraSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class CameraSettings extends Settings<CameraSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public CameraSettings() {
		super(Event.class);
	}
}
