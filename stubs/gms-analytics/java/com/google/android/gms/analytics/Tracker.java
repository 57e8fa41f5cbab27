// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics for Android, of
// play-services-analytics), which no registry reachable here serves. Only the members the app calls
// (utilities/FokoTracker). It keeps the values set on it like the real tracker, merges them into
// each hit, logs the hit and drops it: nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GATracker";

    private final Map<String, String> mParams = new HashMap<>();

    Tracker(String trackingId) {
        if (trackingId != null) {
            mParams.put("&tid", trackingId);
        }
    }

    /**
     * Sets a value sent with every later hit; a null value removes it.
     */
    public void set(String key, String value) {
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : null);
    }

    /**
     * The hit's own values win over the tracker's.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        if (params != null) {
            hit.putAll(params);
        }
        Log.v(TAG, "hit not sent (analytics stand-in): " + hit);
    }
}
