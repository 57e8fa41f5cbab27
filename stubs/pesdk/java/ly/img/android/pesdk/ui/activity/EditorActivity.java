// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.ui.activity.EditorActivity (the SDK is not served by any registry here).
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * The editor screen of the stand-in. It shows the photo with no tools: Save renders the photo as
 * it is into the output file (a JPEG in the cache unless EditorSaveSettings names one) and
 * returns it as RESULT_IMAGE_URI (SOURCE_IMAGE_URI is the input); Cancel returns RESULT_CANCELED.
 * A photo that can't be decoded is returned as it was given.
 */
public class EditorActivity extends Activity implements StateHandler.Provider, StateHandler.EventListener {

	public static final String EXTRA_SETTINGS_LIST = "SETTINGS_LIST";
	public static final String RESULT_IMAGE_URI = "RESULT_IMAGE_URI";
	public static final String SOURCE_IMAGE_URI = "SOURCE_IMAGE_URI";

	private StateHandler stateHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsList settingsList = getIntent().getParcelableExtra(EXTRA_SETTINGS_LIST);
		stateHandler = new StateHandler(settingsList);
		stateHandler.registerSettingsEventListener(this);
		final UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);

		FrameLayout root = new FrameLayout(this);
		ImageView preview = new ImageView(this);
		preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Uri source = getSource();
		if (source != null) {
			preview.setImageURI(source);
		}
		root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(v -> menu.notifyCloseClicked());
		Button save = new Button(this);
		save.setText(android.R.string.ok);
		save.setOnClickListener(v -> menu.notifySaveClicked());
		buttons.addView(cancel);
		buttons.addView(save);
		root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
		setContentView(root);
	}

	@Override
	public StateHandler getStateHandler() {
		return stateHandler;
	}

	private Uri getSource() {
		return stateHandler.getStateModel(EditorLoadSettings.class).getImageSource();
	}

	@Override
	public void onStateChanged(StateObservable<?> model, Enum<?> event) {
		if (event == UiStateMenu.Event.SAVE_CLICKED) {
			save();
		} else if (event == UiStateMenu.Event.CLOSE_CLICKED) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * This stub renders on every Save and ignores the EditorSaveSettings save policy, whereas the
	 * SDK's policy can return the source of an unchanged photo instead.
	 */
	private void save() {
		ProgressState progress = stateHandler.getStateModel(ProgressState.class);
		progress.setExportRunning(true);
		Uri source = getSource();
		Uri output = render(source);
		progress.setExportRunning(false);

		Intent data = new Intent();
		data.putExtra(SOURCE_IMAGE_URI, source);
		data.putExtra(RESULT_IMAGE_URI, output != null ? output : source);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Draws the photo into a new bitmap and writes it as JPEG; null when that fails.
	 */
	private Uri render(Uri source) {
		if (source == null) {
			return null;
		}
		Bitmap photo;
		try (InputStream in = getContentResolver().openInputStream(source)) {
			photo = BitmapFactory.decodeStream(in);
		} catch (IOException | RuntimeException e) {
			return null;
		}
		if (photo == null) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(photo, 0, 0, null);

		String outputPath = stateHandler.getStateModel(EditorSaveSettings.class).getOutputFile();
		File outputFile;
		if (outputPath != null) {
			outputFile = new File(outputPath);
		} else {
			File folder = new File(getCacheDir(), "photo_editor");
			folder.mkdirs();
			outputFile = new File(folder, "edited_" + System.currentTimeMillis() + ".jpg");
		}
		try (OutputStream out = new FileOutputStream(outputFile)) {
			// This stub always writes JPEG at quality 95, while the SDK takes the export format
			// and quality from EditorSaveSettings.
			result.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			return null;
		}
		return Uri.fromFile(outputFile);
	}

	@Override
	protected void onDestroy() {
		stateHandler.unregisterSettingsEventListener(this);
		super.onDestroy();
	}
}
