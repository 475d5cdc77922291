package ge.myvideo.tv.library.utils;

public final class EventTracker {

    /**
     * Sends one event to the APP tracker. AnalyticsTrackers.initialize2 must already have run, or
     * getInstance2 throws IllegalStateException.
     */
    public static void sendEvent(AnalyticsCategory category, ActionType action, String contentName) {
        com.google.android.gms.analytics.l tracker = AnalyticsTrackers.getInstance2().getTracker(TrackerTarget.APP);
        new StringBuilder("category = [").append(category).append("], action = [").append(action).append("], contentName = [")
                .append(contentName).append("]");
        tracker.a(
                new com.google.android.gms.analytics.h()
                        .a(category.toString())
                        .b(action.toString())
                        .c(contentName)
                        .a());
    }
}
