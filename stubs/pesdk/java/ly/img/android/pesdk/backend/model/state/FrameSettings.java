// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.FrameSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class FrameSettings extends Settings<FrameSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public FrameSettings() {
		super(Event.class);
	}
}
