// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics). The real one
// needs a FirebaseApp configured against Google's servers, which can't be reached here. Only the
// member the app calls (utilities/FokoTracker creates it and sends nothing through it).
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            Log.d(TAG, "analytics stand-in created");
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }
}
