package ge.myvideo.tv.Leanback.CustomClasses;

/**
 * Two separate notifications, one carrying the new index and the other its label.
 */
public interface ValueCallback {
    void onIndexChanged(int index);

    void onLabelChanged(String label);
}
