// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.data.PanelData (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.data;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * A tool of the editor, known by its id, and the panel it opens.
 */
public class PanelData {
	private final String id;

	public PanelData(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public AbstractToolPanel createPanel(StateHandler stateHandler) {
		AbstractToolPanel panel = new AbstractToolPanel(stateHandler) {
		};
		panel.attach();
		return panel;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PanelData && id.equals(((PanelData) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
