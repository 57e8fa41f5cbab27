package co.eldador.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import co.eldador.app.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

/* Receive overall application state changes */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Callbacks run on the thread that delivers activity lifecycle events. Listeners must not add
     * or remove listeners from inside a callback, or the ArrayList iteration throws
     * ConcurrentModificationException.
     */
    public interface Listener {
        void onForeground(Activity activity);
        void onBackground();
    }

    public static final String TAG = "Lifecycle";

    /* Tunable variable, time-to-leave delay for foreground/background transitions */
    public static final int TIMER_EXPIRATION_MS = 2000;

    /* Singleton instance */
    private static LifecycleCallbacks instance;

    /* One or the other; used to eliminate duplicate state change notifications */
    enum State {
        BACKGROUND,
        FOREGROUND;
    }

    /* List of listeners currently attached */
    private final List<Listener> listeners = new ArrayList<Listener>();

    /* Application state at any given moment */
    private State state;
    /**
     * Cleared by any resume. A pending timer that fires while this is false leaves the state
     * foreground.
     */
    private boolean timerValid;

    /* Created lazily on first use */
    private Handler handler;

    /**
     * Singleton accessor
     *
     * @return the only instance
     */
    public static LifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new LifecycleCallbacks();
        }
        return instance;
    }

    /**
     * @param listener any new foreground/background listener
     */
    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    /**
     * @param listener any foreground/background listener
     */
    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    private void notifyForeground(Activity activity) {
        for (Listener l : listeners) {
            l.onForeground(activity);
        }
    }
    private void notifyBackground() {
        for (Listener l : listeners) {
            l.onBackground();
        }
    }

    private void abstractForeground(Activity activity) {
        timerValid = false;
        // State starts null, so the first resume always reports foreground. Resumes that are
        // already foreground are not reported again.
        if (state == State.BACKGROUND || state == null) {
            this.state = State.FOREGROUND;
            notifyForeground(activity);
        }
    }

    private void abstractBackground() {
        // A pause is not treated as background right away, because an activity switch pauses one
        // activity and then resumes the next.
        startTimer();
    }

    /**
     * We are "debouncing" foreground and background events, using a 2-second window
     */
    private void startTimer() {
        if (handler == null) {
            // Created on the first pause, so delayed callbacks run on the main thread that
            // delivers lifecycle events.
            handler = new Handler();
        }
        timerValid = true;
        // Earlier posts are removed, so the timer always expires 2000 ms after the latest pause.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::timerExpired, TIMER_EXPIRATION_MS);
    }

    private void timerExpired() {
        if (timerValid && state == State.FOREGROUND) {
            Logger.i(TAG, "state changed to background");
            state = State.BACKGROUND;
            notifyBackground();
        } else {
            Logger.i(TAG, "state remains foreground");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Ignored, we are waiting until the resumed state
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Ignored
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Ignored
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Ignored, we are waiting for the resumed state
    }

    @Override
    public void onActivityResumed(Activity activity) {
        abstractForeground(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        abstractBackground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Ignored
    }
}
