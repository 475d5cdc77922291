package ge.myvideo.tv.library.utils;

/**
 * Identifies the tracker used for tracking.
 */
public enum TrackerTarget {
    /**
     * Each new constant needs a case in AnalyticsTrackers.getTracker, or lookups throw.
     */
    APP,
}
