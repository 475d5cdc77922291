/*
 * Counts the player's timerSeconds down once per second and shows the rest as mm:ss in timerText,
 * reposting owner.timerRunnable on timerHandler after each tick. At zero it stops the video a
 * second later, ends the ticking and shows a dialog offering the balance screens.
 */
package ge.myvideo.tv.television;

import android.app.AlertDialog;

import ge.myvideo.tv.library.FeatureFlags;

final class PlaybackCountdownTick implements Runnable {
    final TvPlayer owner;

    PlaybackCountdownTick(TvPlayer video) {
        owner = video;
    }

    @Override
    public final void run() {
        // A paused player keeps polling every second, but the remaining time is not decremented,
        // so the countdown only runs during playback.
        if (!owner.isPlaying()) {
            owner.timerHandler.postDelayed(owner.timerRunnable, 1000);
            return;
        }
        if (owner.timerSeconds <= 0) {
            owner.videoView.postDelayed(new StopPlaybackTask(this), 1000);
            // Pending ticks are removed and none is reposted, so the countdown ends here; the
            // dialog's text and buttons depend on FeatureFlags.RUSSIAN_UI.
            owner.timerHandler.removeCallbacks(owner.timerRunnable);
            if (FeatureFlags.RUSSIAN_UI) {
                new AlertDialog.Builder(owner.activity)
                    .setTitle("вы не подписаны на данный пакет")
                    .setMessage("время бесплатного просмотра истекла")
                    .setNegativeButton("Ok", new OpenBalanceHelperListener(owner))
                    .show();
            } else {
                new AlertDialog.Builder(owner.activity)
                    .setTitle("უფასო ჩვენების დრო ამოიწურა")
                    .setNegativeButton("დაბრუნება", new NoOpClickListener(owner))
                    .setPositiveButton("პაკეტის შეძენა", new OpenBalanceBrowserListener(owner))
                    .show();
            }
            return;
        }
        owner.timerSeconds -= 1;
        // Example: timerSeconds 125 becomes 124, giving minutes 2 and seconds 124 - 120 = 4,
        // padded to "02:04"; minutes of three digits are not padded.
        String minutes = String.valueOf((int) Math.floor(owner.timerSeconds / 60));
        String seconds = String.valueOf((int) (owner.timerSeconds - Math.floor(owner.timerSeconds / 60) * 60.0));
        if (minutes.length() == 1)
            minutes = "0" + minutes;
        if (seconds.length() == 1)
            seconds = "0" + seconds;
        owner.timerText.setText(minutes + ":" + seconds);
        owner.timerHandler.postDelayed(owner.timerRunnable, 1000);
    }
}
