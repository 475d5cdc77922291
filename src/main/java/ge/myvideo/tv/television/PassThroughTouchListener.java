/*
 * Touch listener that returns false for every event, leaving each one unconsumed so the view's
 * normal touch handling proceeds.
 */
package ge.myvideo.tv.television;

import android.view.MotionEvent;
import android.view.View;

final class PassThroughTouchListener implements View.OnTouchListener {
    final TvPlayer player;

    PassThroughTouchListener(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
