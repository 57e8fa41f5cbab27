/*
 * Static logging front end over android.util.Log that uses one lazily created instance. mIsDebugOn
 * is always false, so the i and d calls return without logging. Each e call passes the throwable
 * and message to CrashLogger and then writes them with Log.e. Calls without a tag use "Foko".
 */
package co.eldador.app.utilities;

import android.util.Log;

public class Logger {
    private static final String TAG = "Foko";

    private static final Object lock = new Object();
    private static Logger singleton = null;
    private final boolean mIsDebugOn;

    private Logger() {
        super();
        mIsDebugOn = false;
    }

    private void info(final String message) {
        this.info(TAG, message);
    }

    private void info(final String tag, final String message) {
        if (!mIsDebugOn) {
            return;
        }
        // A null message is replaced by a fixed text.
        Log.i(tag, message == null ? "Message was null." : message);
    }

    private void debug(final String message) {
        this.debug(TAG, message);
    }
    private void debug(final String tag, final String message) {
        if (!mIsDebugOn) {
            return;
        }
        Log.d(tag, message);
    }

    private void error(final String message, final Throwable throwable) {
        this.error(TAG, message, throwable);
    }
    private void error(final String tag, final String message,
                       final Throwable throwable) {
        // With debugging off, as it always is here, every error is also sent to CrashLogger.
        if (!mIsDebugOn) {
            CrashLogger.logException(throwable, message);
        }
        Log.e(tag, message, throwable);
    }

    public static void i(final String message) {
        Logger.getInstance().info(message);
    }

    public static void i(final String tag, final String message) {
        Logger.getInstance().info(tag, message);
    }

    public static void d(final String message) {
        Logger.getInstance().debug(message);
    }

    public static void d(final String tag, final String message) {
        Logger.getInstance().debug(tag, message);
    }

    public static void e(final String message, final Throwable throwable) {
        Logger.getInstance().error(message, throwable);
    }

    /**
     * Creates the instance on first use; later calls return the stored one.
     */
    private static Logger getInstance() {
        if (Logger.singleton == null) {
            synchronized (Logger.lock) {
                Logger.singleton = new Logger();
            }
        }
        return Logger.singleton;
    }
}
