/*
 * Base class for network call results: onSuccess and onError forward to the subclass's
 * handleSuccess or handleError, posting to the given Activity's UI thread when one was passed and
 * running inline on the calling thread otherwise.
 */
package co.eldador.app.network;

import android.app.Activity;

public abstract class NetworkCompletion<T> {

    private Activity mActivity;

    public NetworkCompletion() {}

    public NetworkCompletion(Activity activity) {
        mActivity = activity;
    }

    protected abstract void handleSuccess(T result);

    protected abstract void handleError(Throwable error);

    public final void onSuccess(final T result) {
        if(mActivity != null) {
            // runOnUiThread runs at once when already on the UI thread and otherwise queues the
            // handler.
            mActivity.runOnUiThread(() -> handleSuccess(result));
        }
        else{
            handleSuccess(result);
        }
    }

    public final void onError(final Throwable throwable) {
        if(mActivity != null) {
            mActivity.runOnUiThread(() -> handleError(throwable));
        }
        else{
            handleError(throwable);
        }
    }
}
