// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.CameraState (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class CameraState extends StateObservable<CameraState.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public CameraState() {
		super(Event.class);
	}
}
