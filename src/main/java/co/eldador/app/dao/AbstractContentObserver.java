/*
 * Base observer whose one-argument onChange forwards to the two-argument form with a null Uri, so
 * subclasses implement only one callback; new Handler() binds to the Looper of the constructing
 * thread.
 */
package co.eldador.app.dao;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public abstract class AbstractContentObserver extends ContentObserver {

	public AbstractContentObserver() {
		super(new Handler());
	}

	@Override
	public void onChange(boolean selfChange) {
		this.onChange(selfChange, null);
	}

	@Override
	public abstract void onChange(boolean selfChange, Uri uri);

}
