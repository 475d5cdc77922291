package ge.myvideo.tv.library.utils;

/**
 * Analytics event category, sent by EventTracker as its name.
 */
public enum AnalyticsCategory {
    USERCHANNEL, VIDEO, MOVIE
}
