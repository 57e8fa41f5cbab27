// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.FilterSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class FilterSettings extends Settings<FilterSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public FilterSettings() {
		super(Event.class);
	}
}
