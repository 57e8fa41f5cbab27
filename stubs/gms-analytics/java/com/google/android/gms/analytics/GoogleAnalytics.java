// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics for Android, of
// play-services-analytics), which no registry reachable here serves. Only the members the app calls
// (utilities/FokoTracker). It makes trackers that send nothing: see Tracker.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private boolean mDryRun;
    private int mLocalDispatchPeriod;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * Kept for the record only: this stand-in never sends, dry run or not.
     */
    public void setDryRun(boolean dryRun) {
        mDryRun = dryRun;
    }

    /**
     * Seconds between dispatches of queued hits; kept for the record only.
     */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        mLocalDispatchPeriod = dispatchPeriodInSeconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * The real library reads the tracking id from the XML configuration resource; the stand-in
     * does not read it, as nothing is sent.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(null);
    }
}
