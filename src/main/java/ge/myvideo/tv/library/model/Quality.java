package ge.myvideo.tv.library.model;

/**
 * Quality levels of a movie video (QualityLevel.level).
 */
public final class Quality {
    public static final int LOW = 0;
    public static final int HIGH = 1;
}
