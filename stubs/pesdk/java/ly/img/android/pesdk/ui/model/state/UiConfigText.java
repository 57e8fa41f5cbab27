// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigText (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigText extends Settings<UiConfigText.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigText() {
		super(Event.class);
	}

	private final DataSourceArrayList<AbstractItem> list = new DataSourceArrayList<>();

	public UiConfigText setFontList(List<? extends AbstractItem> items) {
		list.clear();
		list.addAll(items);
		return this;
	}

	public DataSourceArrayList<AbstractItem> getList() {
		return list;
	}
}
