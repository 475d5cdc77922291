/*
 * Key listener for YoutubeActivity that builds a description of each key event and handles no keys
 * itself.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.KeyEvent;
import android.view.View;

final class YoutubeKeyListener implements View.OnKeyListener {
    final YoutubeActivity activity;

    YoutubeKeyListener(YoutubeActivity youtubeActivity) {
        activity = youtubeActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        new StringBuilder("onKey() called with: v = [").append(v).append("], keyCode = [").append(keyCode).append("], event = [").append(event).append("]");

        // Returning false marks the event as not consumed, so the view and any other handlers
        // still process every key.
        return false;
    }
}
