package co.eldador.app.utilities;

import android.content.Context;
import android.util.Log;

import co.eldador.app.FokoSession;
import co.eldador.app.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Wrapper class for initializing Firebase and Google Analytics tracking.
 */
public class FokoTracker {
    private final FirebaseAnalytics mFirebaseAnalytics;
    private final HashMap<GATrackerName, Tracker> trackers;
    private final String mGAPropertyId;
    private final Context mContext;
    public static final String TAG = "FokoTracker";

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum GATrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    public FokoTracker(Context context, String GAPropertyId) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mGAPropertyId = GAPropertyId;
        mContext = context;
        trackers = new HashMap<GATrackerName, Tracker>();

        // Indexed by the status code from Play Services (0 success, 1 missing, 2 update required,
        // 3 disabled, 9 invalid). Codes outside 0..9 are logged as "unknown" by the bounds check
        // below.
        final String[] GOOGLE_PLAY_CODES = new String[] {
            "SUCCESS",
            "SERVICE_MISSING",
            "SERVICE_VERSION_UPDATE_REQUIRED",
            "SERVICE_DISABLED",
            "unknown",
            "unknown",
            "unknown",
            "unknown",
            "unknown",
            "SERVICE_INVALID"
        };

        int avail = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        Log.i(TAG, "initGATracking " + (avail >= 0 && avail < GOOGLE_PLAY_CODES.length ? GOOGLE_PLAY_CODES[avail] : "unknown"));
    }

    /**
     * Gets the tracker for the given name, creating it on first use.
     *
     * @return tracker
     */
    public synchronized Tracker getTracker(GATrackerName trackerId) {
        // Synchronized so concurrent callers share one tracker per name. A null result is never
        // cached.
        if (trackers.containsKey(trackerId)) {
            return trackers.get(trackerId);
        }

        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(mContext);
        // Dry run off means hits are really sent. Local dispatch is attempted every 10 seconds.
        googleAnalytics.setDryRun(false);
        googleAnalytics.setLocalDispatchPeriod(10);
        Tracker t = null;
        if (trackerId == GATrackerName.APP_TRACKER) {
            t = googleAnalytics.newTracker(mGAPropertyId);
        } else if (trackerId == GATrackerName.GLOBAL_TRACKER) {
            // The global tracker is configured from an XML resource. The app tracker uses the
            // property id passed to the constructor.
            t = googleAnalytics.newTracker(R.xml.global_tracker);
        }
        if(t != null) {
            Log.i(TAG, "tracker ok");
            t.enableAdvertisingIdCollection(true);
            trackers.put(trackerId, t);
        }
        return t;
    }

    public void sendScreenView(String screenname) {
        // Get tracker.
        Tracker t = getTracker(GATrackerName.GLOBAL_TRACKER);

        // Set screen name.
        t.setScreenName(screenname);

        // Send a screen view.
        initTrackingIdentityData(t);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEvent(String category, String action) {
        Logger.i(TAG, "GA send event: " + category + " " + action);
        // Get tracker.
        Tracker t = getTracker(GATrackerName.APP_TRACKER);

        // Send a GA event.
        initTrackingIdentityData(t);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel("")
                .build());
    }

    /**
     * Trackers are cached and values set on them persist into later hits. The user id is therefore
     * cleared when signed out, so an earlier user's id is not attached to later hits.
     */
    private void initTrackingIdentityData(Tracker t) {
        // Init tracking of user id.
        if (FokoSession.getInstance().isAuthenticated()) {
            // "&uid" is the Analytics user id parameter. The same id is also copied into custom
            // dimension 1.
            t.set("&uid", FokoSession.getInstance().getCurrentUserId());
            t.set("dimension1", FokoSession.getInstance().getCurrentUserId());
        } else {
            t.set("&uid", null);
            t.set("dimension1", null);
        }
    }

    /**
     * Sends timing data to the Global tracker.
     *
     * @param category The category string for the GA hit.
     * @param variable The element in our program that times is being measured for.  This is the
     *                 name of the variable to select in the GA reports.
     * @param value The time in milliseconds.
     */
    public void sendTime(String category, String variable, long value) {
        Logger.i(TAG, "category " + category + " variable " + variable + " value " + value);
        Tracker t = getTracker(GATrackerName.GLOBAL_TRACKER);
        initTrackingIdentityData(t);
        t.send(new HitBuilders.TimingBuilder().setCategory(category).setVariable(variable).setValue(value).build());
    }
}
