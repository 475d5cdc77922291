/*
 * Fullscreen handling for API 11 and later through view system UI visibility flags, built from the
 * inherited flags value. hideSystemUi only registers a SystemUiVisibilityListener, which reads
 * this helper's fields and sets uiHidden2. showSystemUi, when FeatureFlags.FULLSCREEN_ENABLED is
 * set, applies hideFlags, and that listener then reacts.
 */
package ge.myvideo.tv.library.network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import ge.myvideo.tv.library.FeatureFlags;

@TargetApi(11)
public final class HoneycombFullscreenHelper extends LegacyFullscreenHelper {

    private View.OnSystemUiVisibilityChangeListener visibilityListener = new SystemUiVisibilityListener(this);

    boolean uiHidden2 = true;

    private int hideFlags;
    int showFlags = 0;
    int hideMask;

    protected HoneycombFullscreenHelper(Activity activity, View view) {
        super(activity, view);

        hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        hideMask = View.SYSTEM_UI_FLAG_LOW_PROFILE;

        // The base constructor sets flags to 2, so this branch and the next both run, since 2 & 6
        // is 2.
        if ((flags & 2) != 0) {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            hideFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        if ((flags & 6) != 0) {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            hideFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            // hideMask is replaced, not OR'd, so the listener tests only the navigation bit.
            hideMask = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public final void hideSystemUi() {
        view.setOnSystemUiVisibilityChangeListener(visibilityListener);
    }

    @Override
    public final void showSystemUi() {
        if (FeatureFlags.FULLSCREEN_ENABLED) {
            view.setSystemUiVisibility(hideFlags);
        }
    }

}
