// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.utils.TimeOutObject (the SDK is not served by any registry here).
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback once, the given time after the last setTimeOut, with the last object given.
 */
public class TimeOutObject<T> {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Callback<T> callback;
	private T object;
	private final Runnable fire = new Runnable() {
		@Override
		public void run() {
			if (callback != null) {
				callback.onTimeOut(object);
			}
		}
	};

	public interface Callback<T> {
		void onTimeOut(T object);
	}

	public TimeOutObject<T> setCallback(Callback<T> callback) {
		this.callback = callback;
		return this;
	}

	public void setTimeOut(int millis, T object) {
		this.object = object;
		handler.removeCallbacks(fire);
		handler.postDelayed(fire, millis);
	}
}
