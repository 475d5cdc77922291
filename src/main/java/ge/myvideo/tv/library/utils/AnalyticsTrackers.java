/*
 * Process-wide holder of analytics trackers, keyed by TrackerTarget. initialize2 must run exactly
 * once before any getInstance2 call, and both methods throw IllegalStateException when that order
 * is broken. getTracker creates each target's tracker on its first request and caches it, so later
 * calls return the same object. All three methods are synchronized.
 */
package ge.myvideo.tv.library.utils;

import android.content.Context;

import ge.myvideo.tv.library.bases.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;
    private final Map<TrackerTarget, com.google.android.gms.analytics.Tracker> trackers = new HashMap<>();
    private final Context appContext;

    public static synchronized void initialize2(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }
        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance2() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    private AnalyticsTrackers(Context context) {
        // Keeps the application context rather than the caller's, so the singleton never holds on
        // to an activity.
        appContext = context.getApplicationContext();
    }

    public final synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target)) {
            com.google.android.gms.analytics.Tracker analyticsTracker;
            switch (target) {
                case APP:
                    // The application object must be a BaseApplication, or this cast throws
                    // ClassCastException.
                    analyticsTracker = ((BaseApplication) appContext.getApplicationContext()).getTracker();
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            trackers.put(target, analyticsTracker);
        }
        return trackers.get(target);
    }
}
