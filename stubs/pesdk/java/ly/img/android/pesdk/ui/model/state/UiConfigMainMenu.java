// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigMainMenu (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigMainMenu extends Settings<UiConfigMainMenu.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigMainMenu() {
		super(Event.class);
	}
}
