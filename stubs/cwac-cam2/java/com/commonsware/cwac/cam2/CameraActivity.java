// Stand-in for cwac-cam2's com.commonsware.cwac.cam2.CameraActivity (the library is not served by
// any registry here). It plays a plain camera device: it "takes" one picture (a JPEG rendered in
// memory, facing and time written on it), writes it to the output Uri given with to(), and
// returns RESULT_OK with that Uri. A failure is reported to the onError() receiver and returns
// RESULT_CANCELED.
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * Unlike the cwac-cam2 activity, which opens the device camera, this one shows no preview and
 * never waits for the user. It finishes in onCreate with a generated 1280×960 JPEG written to the
 * to() Uri, or with RESULT_CANCELED on failure. The flash, focus, zoom, confirm, classic and
 * flash-switch options go into the intent, but nothing here reads them.
 */
public class CameraActivity extends AbstractCameraActivity {

	private static final int WIDTH = 1280;
	private static final int HEIGHT = 960;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		Quality quality = (Quality) intent.getSerializableExtra(EXTRA_QUALITY);
		Facing facing = (Facing) intent.getSerializableExtra(EXTRA_FACING);
		ResultReceiver onError = intent.getParcelableExtra(EXTRA_UNHANDLED_ERROR_RECEIVER);

		try {
			Bitmap picture = takePicture(facing == null ? Facing.BACK : facing);
			if (output == null) {
				throw new IOException("no output Uri");
			}
			try (OutputStream out = getContentResolver().openOutputStream(output)) {
				if (out == null) {
					throw new IOException("cannot open " + output);
				}
				picture.compress(Bitmap.CompressFormat.JPEG, quality == Quality.LOW ? 50 : 95, out);
			}
			picture.recycle();
			setResult(RESULT_OK, new Intent().setData(output));
		} catch (IOException | RuntimeException e) {
			if (onError != null) {
				Bundle data = new Bundle();
				data.putString("message", e.getMessage());
				onError.send(RESULT_CANCELED, data);
			}
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private Bitmap takePicture(Facing facing) {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new LinearGradient(0, 0, WIDTH, HEIGHT, Color.rgb(40, 90, 160), Color.rgb(230, 170, 60), Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, WIDTH, HEIGHT, paint);
		paint.setShader(null);
		paint.setColor(Color.WHITE);
		paint.setTextSize(48);
		canvas.drawText(facing.name() + " camera", 60, HEIGHT / 2f, paint);
		canvas.drawText(DateFormat.getDateTimeInstance().format(new Date()), 60, HEIGHT / 2f + 70, paint);
		return bitmap;
	}

	/**
	 * Builds the intent that starts the camera with its options.
	 */
	public static class IntentBuilder {
		private final Intent result;

		public IntentBuilder(Context context) {
			result = new Intent(context, CameraActivity.class);
		}

		public IntentBuilder facing(Facing facing) {
			result.putExtra(EXTRA_FACING, facing);
			return this;
		}

		public IntentBuilder flashMode(FlashMode mode) {
			result.putExtra(EXTRA_FLASH_MODE, mode);
			return this;
		}

		public IntentBuilder focusMode(FocusMode mode) {
			result.putExtra(EXTRA_FOCUS_MODE, mode);
			return this;
		}

		public IntentBuilder zoomStyle(ZoomStyle style) {
			result.putExtra(EXTRA_ZOOM_STYLE, style);
			return this;
		}

		public IntentBuilder quality(Quality quality) {
			result.putExtra(EXTRA_QUALITY, quality);
			return this;
		}

		public IntentBuilder skipConfirm() {
			result.putExtra(EXTRA_SKIP_CONFIRM, true);
			return this;
		}

		public IntentBuilder forceClassic() {
			result.putExtra(EXTRA_FORCE_CLASSIC, true);
			return this;
		}

		public IntentBuilder allowSwitchFlashMode() {
			result.putExtra(EXTRA_ALLOW_SWITCH_FLASH_MODE, true);
			return this;
		}

		public IntentBuilder onError(ResultReceiver receiver) {
			result.putExtra(EXTRA_UNHANDLED_ERROR_RECEIVER, receiver);
			return this;
		}

		public IntentBuilder to(Uri output) {
			result.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
			return this;
		}

		public Intent build() {
			return result;
		}
	}
}
