// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.utils.WeakCallSet (the SDK is not served by any registry here).
package ly.img.android.pesdk.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set of listeners held weakly, so a registered view does not outlive its screen.
 */
public class WeakCallSet<T> implements Iterable<T> {
	private final List<WeakReference<T>> references = new ArrayList<>();

	public synchronized void add(T object) {
		if (!contains(object)) {
			references.add(new WeakReference<>(object));
		}
	}

	public synchronized void remove(T object) {
		for (Iterator<WeakReference<T>> it = references.iterator(); it.hasNext(); ) {
			T value = it.next().get();
			if (value == null || value == object) {
				it.remove();
			}
		}
	}

	public synchronized boolean contains(T object) {
		for (WeakReference<T> reference : references) {
			if (reference.get() == object) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The live members at this moment.
	 */
	@Override
	public synchronized Iterator<T> iterator() {
		List<T> values = new ArrayList<>();
		for (WeakReference<T> reference : references) {
			T value = reference.get();
			if (value != null) {
				values.add(value);
			}
		}
		return values.iterator();
	}
}
