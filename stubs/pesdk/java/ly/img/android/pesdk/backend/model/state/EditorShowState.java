// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.EditorShowState (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class EditorShowState extends StateObservable<EditorShowState.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public EditorShowState() {
		super(Event.class);
	}
}
