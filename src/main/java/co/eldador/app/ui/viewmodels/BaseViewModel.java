/*
 * Base class for view models with two separate ways to notify. Property-change listeners are
 * called synchronously, in the order they were added, whenever a subclass calls onPropertyChange.
 * Observable observers are reached only through notifySuccess and notifyError, which both post to
 * a Handler so observers run later on that Handler's thread. The Handler is built with the
 * constructing thread's Looper, so instances must be created on a thread that has one.
 */
package co.eldador.app.ui.viewmodels;

import android.os.Handler;
import android.os.Parcelable;

import co.eldador.app.dao.Notifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public abstract class BaseViewModel extends Observable implements
        Parcelable, Notifier, ViewModelPropertyChangeable {

    private final transient Handler handler = new Handler();

    private final transient List<ViewModelPropertyChangeListener> viewModelPropertyChangeListeners;

    public BaseViewModel() {
        viewModelPropertyChangeListeners = new ArrayList<>();

    }

    protected void onPropertyChange(String key, Object data) {
        for (ViewModelPropertyChangeListener listener : viewModelPropertyChangeListeners) {
            listener.onPropertyChange(this, key, data);
        }
    }

    @Override
    public void addListener(ViewModelPropertyChangeListener listener) {
        viewModelPropertyChangeListeners.add(listener);
    }

    @Override
    public void removeListener(ViewModelPropertyChangeListener listener) {
        viewModelPropertyChangeListeners.remove(listener);
    }

    /**
     * Returns true when a null value becomes non-null, or when a non-null value is not equals() to
     * its replacement. For example, "a" to null gives true because "a".equals(null) is false, and
     * null to null gives false.
     */
    protected boolean hasPropertValueChanged(Object original, Object replacement) {
        return (original == null && replacement != null)
                || (original != null && !original.equals(replacement));
    }

    private void notifyWith(final Object object) {
        handler.post(() -> {
            // Observable skips notifyObservers unless setChanged was called first, so this call
            // must stay ahead of it.
            setChanged();
            notifyObservers(object);
        });
    }

    @Override
    public void notifySuccess(final Object object) {
        notifyWith(object);
    }

    @Override
    public void notifyError(final Object object) {
        notifyWith(object);
    }
}
