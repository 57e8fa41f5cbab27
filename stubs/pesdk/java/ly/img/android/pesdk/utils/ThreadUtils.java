// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.utils.ThreadUtils (the SDK is not served by any registry here).
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public abstract static class MainThreadRunnable implements Runnable {
	}

	/**
	 * Runs at once when already on the main thread, else posts to it.
	 */
	public static void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			MAIN.post(runnable);
		}
	}
}
