/*
 * Once a second, while playback is ready and no error recovery is running, this task copies the
 * player's playback time into rewindDate and then reposts itself on the video view.
 */
package ge.myvideo.tv.television;

final class TimeUpdater implements Runnable {
    final TvPlayer player;

    TimeUpdater(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.isActionAllowed(7)) {
            player.rewindDate = player.getPlaybackTime();
        }

        player.videoView.postDelayed(player.clockUpdater, 1000);
    }
}
