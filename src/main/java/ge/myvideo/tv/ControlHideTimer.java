/*
 * Five-second countdown that ignores its one-second ticks and calls hide on its PlayerControlView
 * when it runs out.
 */
package ge.myvideo.tv;

import android.os.CountDownTimer;

final class ControlHideTimer extends CountDownTimer {

    final PlayerControlView owner;

    ControlHideTimer(final PlayerControlView owner) {
        super(5000, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(final long p1) {
        // not used
    }

    @Override
    public final void onFinish() {
        owner.hide();
    }
}
