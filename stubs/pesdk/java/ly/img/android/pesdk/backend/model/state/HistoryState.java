// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.HistoryState (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class HistoryState extends StateObservable<HistoryState.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public HistoryState() {
		super(Event.class);
	}
}
