// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiStateSticker (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class UiStateSticker extends StateObservable<UiStateSticker.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiStateSticker() {
		super(Event.class);
	}
}
