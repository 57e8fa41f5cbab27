// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.EditorLoadSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public EditorLoadSettings() {
		super(Event.class);
	}

	private Uri imageSource;

	public EditorLoadSettings setImageSource(Uri imageSource) {
		this.imageSource = imageSource;
		return this;
	}

	public Uri getImageSource() {
		return imageSource;
	}
}
