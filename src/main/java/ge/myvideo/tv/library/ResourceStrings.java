/*
 * Each constant holds the id of the R.string entry with the same name. They cover the quality
 * labels, the channel alert, and the previous, next and retry button texts.
 */
package ge.myvideo.tv.library;

/**
 * Resource ids of strings (dialog buttons, qualities, alerts).
 */
public final class ResourceStrings {
    public static final int low_quality = R.string.low_quality;
    public static final int high_quality = R.string.high_quality;
    public static final int alert_channel_is_unavailable = R.string.alert_channel_is_unavailable;
    public static final int previous = R.string.previous;
    public static final int next = R.string.next;
    public static final int retry = R.string.retry;
}
