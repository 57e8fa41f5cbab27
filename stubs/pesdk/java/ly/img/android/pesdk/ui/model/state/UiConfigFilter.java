// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigFilter (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigFilter extends Settings<UiConfigFilter.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigFilter() {
		super(Event.class);
	}

	/**
	 * Not parcelled in this stub, so the editor gets it empty; the SDK passes it.
	 */
	private final DataSourceArrayList<AbstractItem> list = new DataSourceArrayList<>();

	public UiConfigFilter setFilterList(List<? extends AbstractItem> items) {
		list.clear();
		list.addAll(items);
		return this;
	}

	public DataSourceArrayList<AbstractItem> getList() {
		return list;
	}
}
