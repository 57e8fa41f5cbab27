// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.AssetConfig (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class AssetConfig extends Settings<AssetConfig.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public AssetConfig() {
		super(Event.class);
	}

	private final List<Object> assets = new ArrayList<>();

	public AssetConfig addAsset(Object... newAssets) {
		assets.addAll(Arrays.asList(newAssets));
		return this;
	}

	public List<Object> getAssets() {
		return assets;
	}
}
