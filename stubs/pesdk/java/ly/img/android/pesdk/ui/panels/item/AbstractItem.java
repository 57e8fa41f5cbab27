// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.panels.item.AbstractItem (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of an editor panel, known by its id, with a name string resource.
 */
public abstract class AbstractItem implements Parcelable {
	protected final String id;
	protected final int nameRes;

	protected AbstractItem(String id, int nameRes) {
		this.id = id;
		this.nameRes = nameRes;
	}

	protected AbstractItem(Parcel in) {
		this.id = in.readString();
		this.nameRes = in.readInt();
	}

	public String getId() {
		return id;
	}

	public int getNameRes() {
		return nameRes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(nameRes);
	}
}
