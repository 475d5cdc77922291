/*
 * Ten-second countdown for a NotificationView: each one-second tick writes the whole seconds left
 * into the counter and replays the tick sound, and finishing plays a one-shot sound and dismisses
 * the view.
 */
package ge.myvideo.tv;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import az.myvideo.tv.R;

final class NotificationCountdown extends CountDownTimer {
    final NotificationView owner;

    NotificationCountdown(final NotificationView owner) {
        super(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(1));
        this.owner = owner;
    }

    @Override
    public final void onTick(final long milliseconds) {
        if (Math.round(10.0f) != milliseconds) {
            // Integer division floors the time left, so 9400 ms shows "9".
            final long tick = milliseconds / 1000;
            owner.counterText.setText("" + tick);
            owner.player.start();
        }
    }

    @Override
    public final void onFinish() {
        final MediaPlayer mp = MediaPlayer.create(owner.getContext(), R.raw.unlock);
        // Each finish builds a new player that releases itself when playback ends.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
        owner.dismiss();
    }
}
