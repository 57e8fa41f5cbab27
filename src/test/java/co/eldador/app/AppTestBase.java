package co.eldador.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.eldador.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app under Robolectric against the backend replacement on 127.0.0.1; the app's base URLs
 * point at it through the backend.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
	static BackendServer backend;

	/** One backend per sandbox: BuildConstants reads backend.url once, when the app's classes load. */
	@BeforeClass
	public static void startBackend() throws Exception {
		if (backend != null) return;
		backend = BackendServer.start(0);
		System.setProperty("backend.url", backend.baseUrl());
	}

	/** Runs the main looper (and its clock) while the network answers, until done or about 15 s. */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
	}

	static void idle() throws InterruptedException {
		shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		Thread.sleep(50);
	}

	/** Lets the app settle, following the activities it starts; returns the one on top. */
	static Activity settle(Activity activity) throws Exception {
		for (int i = 0; i < 30; i++) idle();
		android.content.Intent next = shadowOf(activity).getNextStartedActivity();
		while (next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
			for (int i = 0; i < 30; i++) idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	static java.util.List<String> texts(View view) {
		java.util.List<String> out = new java.util.ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
