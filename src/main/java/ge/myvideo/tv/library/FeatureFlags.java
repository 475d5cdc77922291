package ge.myvideo.tv.library;

public final class FeatureFlags {
    /**
     * These are boxed Booleans, so they are not compile-time constants and are not inlined.
     */
    public static final Boolean FLAG_ONE = true;
    public static final Boolean FLAG_TWO = true;
    public static final Boolean FLAG_THREE = true;
    public static final Boolean FLAG_FOUR = false;
    public static final Boolean FLAG_FIVE = false;
    public static final Boolean FLAG_SIX = false;
}
