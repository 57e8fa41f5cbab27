// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.ProgressState (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class ProgressState extends StateObservable<ProgressState.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public ProgressState() {
		super(Event.class);
	}

	private boolean exportRunning;

	public boolean isExportRunning() {
		return exportRunning;
	}

	public void setExportRunning(boolean exportRunning) {
		this.exportRunning = exportRunning;
		notifyPropertyChanged(Event.STATE_CHANGED);
	}
}
