/*
 * Fullscreen handling through window flags, which FullscreenHelper.create picks below API 11.
 */
package ge.myvideo.tv.library.network;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import ge.myvideo.tv.library.FeatureFlags;

public class LegacyFullscreenHelper extends FullscreenHelper {

    private boolean uiHidden = true;

    protected LegacyFullscreenHelper(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void hideSystemUi() {
        // With flags at 2, as the base constructor sets it, bit 1 is clear and this branch runs.
        if ((flags & 1) == 0) {
            activity.getWindow().setFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void showSystemUi() {
        if (FeatureFlags.FULLSCREEN_ENABLED) {
            // Bit 2 is set in the value 2, so FLAG_FULLSCREEN is applied.
            if ((flags & 2) != 0) {
                activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
            }


            // The listener is notified before uiHidden changes; it is the no-op default unless
            // setListener replaced it.
            listener.onFullscreenChanged();
            uiHidden = false;
        }
    }

}
