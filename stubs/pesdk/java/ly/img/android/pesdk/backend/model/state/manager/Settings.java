// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.manager.Settings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A state model that is configured before the editor starts and travels with it in a parcel.
 */
public abstract class Settings<E extends Enum<E>> extends StateObservable<E> implements Parcelable {

	protected Settings() {
		super();
	}

	protected Settings(Class<E> eventClass) {
		super(eventClass);
	}

	protected Settings(Parcel in) {
		super();
	}

	/**
	 * Whether the user changed this setting in the editor.
	 */
	public boolean hasChanges() {
		return false;
	}

	/**
	 * Whether this setting differs from its default.
	 */
	public boolean hasNonDefaults() {
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
