package ge.myvideo.tv.library.network;

/**
 * Listener that is called when a fullscreen state changed by {@link FullscreenHelper}.
 */
public interface FullscreenListener {
    /**
     * Called when fullscreen state changed.
     */
    void onFullscreenChanged();
}
