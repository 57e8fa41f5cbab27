/*
 * Base for background jobs that talk to the server: run() calls checkedRun(), which checks
 * connectivity, calls the subclass's go(), and reports its result to an optional Notifier. Without
 * a network, go() is not called; a snackbar is shown, but only when the context is an Activity,
 * and an error is sent to the notifier. A RetrofitError thrown from go() is caught in run(), and
 * its body, if it parses as an ErrorResponse, is reduced to its error code before reaching the
 * notifier. ErrorResponse and Error give the shape of that parsed body.
 */
package co.eldador.app.tasks;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import co.eldador.app.R;
import co.eldador.app.dao.Notifier;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import retrofit.RetrofitError;

public abstract class Task implements Runnable {
    public static final String TAG = Task.class.getName();
    protected Notifier notifier;
    protected Context context;
    protected ContentResolver resolver;

    public Task(Notifier n, Context c) {
        notifier = n;
        context = c;
        // The resolver is null whenever no context is given, as in the Null task.
        resolver = c != null ? c.getContentResolver() : null;
    }

    protected void checkedRun() {
        if (connectedToNetwork()) {
            Object data = go();
            // A null result from go() sends no notification at all, neither success nor error.
            if (notifier != null && data != null) notifier.notifySuccess(data);
        } else {
            showSnackbar();
            if (notifier != null) notifier.notifyError(new Exception("no network connection"));
        }
    }

    @Override
    public void run() {
        // Only RetrofitError is caught here; any other runtime exception from go() leaves run().
        try {
            checkedRun();
        } catch (RetrofitError e) {
            handleRetrofitError(e);
        }
    }

    protected void handleRetrofitError(RetrofitError e) {
        Log.d(Task.TAG, "handleRetrofitError", e);
        ErrorResponse response = ErrorResponse.buildFromError(e);
        if (null != notifier) {
            if (response != null) {
                Object data = response.getValueForNotifier();
                // A parsed body whose error or code is null produces no notification.
                if (null != data) notifier.notifyError(data);
            } else {
                // When the body cannot be parsed, the notifier gets the RetrofitError itself.
                notifier.notifyError(e);
            }
        }
    }


    abstract public Object go();


    public static boolean connectedToNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as connected.
        return null != activeNetwork && activeNetwork.isConnectedOrConnecting();
    }

    protected boolean connectedToNetwork() {
        return connectedToNetwork(context);
    }

    private void showSnackbar() {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final String message = activity.getResources().getString(R.string.error_no_connection);
            // run() may be on a worker thread, so the snackbar is posted to the Activity's UI
            // thread.
            activity.runOnUiThread(() -> SnackbarManager.show(
                    Snackbar.with(context).text(message).textColorResource(R.color.red)));
        }
    }

    // ==========================================================================
    static public class Null extends Task {
        public Null() {
            super(null, null);
        }
        public Object go() {
            return null;
        }
    }

    // ==========================================================================
    static public class Error {
        /**
         * Placeholder values that stay in place until a parsed body supplies the field.
         */
        public String name = "<uninitialized-name>";
        public String message = "<uninitialized-message>";
        public String code = "<uninitialized-code>";
        public int statusCode = 0;
    }

    static public class ErrorResponse {
        public Error error = new Error();

        public static ErrorResponse buildFromError(RetrofitError error) {
            ErrorResponse response = null;
            try {
                // getBodyAs can throw when the body does not match this shape; the exception is
                // logged and null is returned.
                response = (ErrorResponse)error.getBodyAs(ErrorResponse.class);
            } catch (Exception e) {
                Log.d(Task.TAG, "could not parse error", e);
            }
            return response;
        }

        public Object getValueForNotifier() {
            if (null != this.error) {
                return this.error.code;
            }
            return null;
        }
    }

}
