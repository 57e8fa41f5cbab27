// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.ColorPipetteState (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class ColorPipetteState extends StateObservable<ColorPipetteState.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public ColorPipetteState() {
		super(Event.class);
	}
}
