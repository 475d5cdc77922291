/*
 * Retry action for the unavailable-channel dialog that zeroes the retry counter and restarts
 * playback of the current channel.
 */
package ge.myvideo.tv.television;

final class RetryPlaybackTask implements Runnable {
    final TvPlayer player;

    RetryPlaybackTask(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.retryCount = 0;
        player.startPlayback();
    }
}
