// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.activity.PhotoEditorBuilder (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/**
 * Starts the editor with a settings list; the result comes back with RESULT_IMAGE_URI.
 */
public class PhotoEditorBuilder {
	private final Intent intent;

	public PhotoEditorBuilder(Activity activity) {
		intent = new Intent(activity, EditorActivity.class);
	}

	public PhotoEditorBuilder setSettingsList(SettingsList settingsList) {
		intent.putExtra(EditorActivity.EXTRA_SETTINGS_LIST, settingsList);
		return this;
	}

	public void startActivityForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
