package ge.myvideo.tv.library.utils;

/**
 * Analytics event action, sent by EventTracker as its name.
 */
public enum ActionType {
    OPEN, SUBSCRIBE, SWITCHLANG, LIKE, UNLIKE, DISLIKE, UNDISLIKE, FAVOURITE, UNFAVOURITE
}
