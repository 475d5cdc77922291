package ge.myvideo.tv.Leanback.CustomClasses;

/**
 * Two separate notifications, one carrying the new index and the other its label.
 */
public interface ValueCallback {
    void onIndexChanged(int index);

    void onLabelChanged(String label);

    /**
     * A new stream url goes the same way as a changed label: the implementers play it.
     */
    default void setVideoUrl(String url) {
        onLabelChanged(url);
    }
}
