// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.ColorItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

/**
 * A colour entry of a panel.
 */
public class ColorItem extends AbstractItem {
	private final ColorAsset data;

	public ColorItem(int nameRes, ColorAsset data) {
		super(null, nameRes);
		this.data = data;
	}

	protected ColorItem(Parcel in) {
		super(in);
		this.data = new ColorAsset(in.readInt());
	}

	public ColorAsset getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(data.getColor());
	}
}
