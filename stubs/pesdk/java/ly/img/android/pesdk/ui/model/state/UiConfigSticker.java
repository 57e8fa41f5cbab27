// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.model.state.UiConfigSticker (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.model.state;

import java.util.Arrays;

import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigSticker extends Settings<UiConfigSticker.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public UiConfigSticker() {
		super(Event.class);
	}

	/**
	 * Not parcelled in this stub, so the editor gets no categories; the SDK passes them on.
	 */
	private final DataSourceArrayList<StickerCategoryItem> stickerLists = new DataSourceArrayList<>();

	public UiConfigSticker setStickerLists(StickerCategoryItem... categories) {
		stickerLists.clear();
		stickerLists.addAll(Arrays.asList(categories));
		return this;
	}

	public DataSourceArrayList<StickerCategoryItem> getStickerLists() {
		return stickerLists;
	}
}
