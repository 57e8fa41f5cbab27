// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.LayerListSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class LayerListSettings extends Settings<LayerListSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public LayerListSettings() {
		super(Event.class);
	}

	/**
	 * A layer of the picture; its tool is opened when it is selected.
	 */
	public abstract static class LayerSettings {
		public abstract String getLayerToolId();
	}

	private LayerSettings selected;

	public LayerSettings getSelected() {
		return selected;
	}

	public void setSelected(LayerSettings selected) {
		this.selected = selected;
		notifyPropertyChanged(Event.STATE_CHANGED);
	}
}
