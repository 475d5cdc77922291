/*
 * Key listener that returns true for every key event, so it consumes every key its view receives.
 */
package ge.myvideo.tv.television;

import android.view.KeyEvent;
import android.view.View;

final class KeySwallowListener implements View.OnKeyListener {
    final TvPlayer player;

    KeySwallowListener(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent e) {
        return true;
    }
}
