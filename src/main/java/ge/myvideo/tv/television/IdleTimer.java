/*
 * Countdown of 15 seconds that fires once. On finishing, it feeds the activity a D-pad up press
 * with a null event and then restarts the player's idle timer, so it repeats until cancelled.
 */
package ge.myvideo.tv.television;

import android.os.CountDownTimer;
import android.view.KeyEvent;

final class IdleTimer extends CountDownTimer {
    final TvPlayer player;
    IdleTimer(TvPlayer player) {
        super(15000, 15000);
        this.player = player;
    }

    @Override
    public final void onTick(long millisuntilfinished) {
    }

    @Override
    public final void onFinish() {
        player.activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);

        player.idleTimer.start();
    }
}
