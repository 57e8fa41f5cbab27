// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.EventSetInterface (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public interface EventSetInterface {
	/**
	 * Gives the set its handler and the handler's flags of which events have happened.
	 */
	void setHandler(StateHandler handler, boolean[] initStates);
}
