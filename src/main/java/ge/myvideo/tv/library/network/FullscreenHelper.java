package ge.myvideo.tv.library.network;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Base class for the fullscreen helpers. Subclasses read activity, view, flags and listener
 * directly.
 */
public abstract class FullscreenHelper {
	
	protected Activity activity;
    protected View view;
    protected int flags;
    protected FullscreenListener listener;
    private static FullscreenListener defaultListener = new NoOpFullscreenListener();
    
    /**
     * Creates an instance suited to the current platform.
     * 
     * @param view
     *            View to set visibility on for honeycomb+
     */
    public static FullscreenHelper create(Activity activity, View view) {
        // API 11 added per-view system UI visibility flags. Older versions only get window flags.
        if (Build.VERSION.SDK_INT >= 11) {
            return new HoneycombFullscreenHelper(activity, view);
        } else {
            return new LegacyFullscreenHelper(activity, view);
        }
    }

    /**
     * @param view
     *            View to set visibility on for honeycomb+
     */
    protected FullscreenHelper(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        // Only bit 2 is set here. Subclasses test bits 1, 2 and mask 6 of this value.
        this.flags = 2;
        // Starts with the shared no-op listener, so callbacks can run without a null check.
        listener = defaultListener;
    }

    /**
     * Prepares the window or view for fullscreen handling.
     */
    public abstract void hideSystemUi();

    /**
     * Hides the system ui to enter fullscreen mode.
     */
    public abstract void showSystemUi();

	/**
	 * @param listener the listener to set
	 */
	public final void setListener(FullscreenListener listener) {
		// Must not be null, because the helpers call the listener without checking.
		this.listener = listener;
	}
    
}
