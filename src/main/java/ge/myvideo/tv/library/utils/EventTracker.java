/*
 * Sends one analytics event through the APP tracker. Category and action come from the enums'
 * toString values, and the content name is the label. AnalyticsTrackers.initialize2 must have run
 * first, or getInstance2 throws.
 */
package ge.myvideo.tv.library.utils;

public final class EventTracker {

    public static void sendEvent(AnalyticsCategory category, ActionType action, String contentName) {
        com.google.android.gms.analytics.Tracker tracker = AnalyticsTrackers.getInstance2().getTracker(TrackerTarget.APP);
        new StringBuilder("category = [").append(category).append("], action = [").append(action).append("], contentName = [")
                .append(contentName).append("]");
        tracker.send(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory(category.toString())
                        .setAction(action.toString())
                        .setLabel(contentName)
                        .build());
    }
}
