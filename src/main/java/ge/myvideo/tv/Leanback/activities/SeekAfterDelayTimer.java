/*
 * A one-shot 600 ms countdown that then starts the video view and seeks to the stored position. It
 * records that position as seekBase, hides the loading indicator and refreshes the controls.
 */
package ge.myvideo.tv.Leanback.activities;

import android.os.CountDownTimer;

final class SeekAfterDelayTimer extends CountDownTimer {
    final BasePlayerActivity activity;
    final int seekPosition;

    SeekAfterDelayTimer(BasePlayerActivity basePlayerActivity, int position) {
        // The interval equals the 600 ms total, and onTick is empty, so all the work happens in
        // onFinish.
        super(600L, 600L);
        activity = basePlayerActivity;
        seekPosition = position;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        activity.videoView.start();
        activity.videoView.seekTo(seekPosition);
        activity.seekBase = seekPosition;
        activity.hideLoadingIndicator();
        activity.updateControls();
    }
}
