// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiState (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.ui.model.data.PanelData;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiState extends Settings<UiState.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiState() {
		super(Event.class);
	}

	private static final Map<String, PanelData> PANELS = new HashMap<>();

	/**
	 * The panel with the given tool id (made on first use); null for a null id.
	 */
	public static synchronized PanelData getPanelData(String id) {
		if (id == null) {
			return null;
		}
		PanelData panelData = PANELS.get(id);
		if (panelData == null) {
			panelData = new PanelData(id);
			PANELS.put(id, panelData);
		}
		return panelData;
	}
}
