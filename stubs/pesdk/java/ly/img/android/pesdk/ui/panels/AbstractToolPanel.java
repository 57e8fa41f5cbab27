// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.AbstractToolPanel (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The panel of an open tool. The stand-in's panels have no controls: they can always be accepted.
 */
public abstract class AbstractToolPanel {
	protected final StateHandler stateHandler;
	private boolean attached;

	protected AbstractToolPanel(StateHandler stateHandler) {
		this.stateHandler = stateHandler;
	}

	public void attach() {
		attached = true;
	}

	public boolean isAttached() {
		return attached;
	}

	public boolean isAcceptable() {
		return true;
	}

	/**
	 * Closes the panel; with revert set its changes are dropped.
	 */
	public void detach(boolean revert) {
		attached = false;
	}

	public void refresh() {
	}
}
