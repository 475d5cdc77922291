/*
 * Runnable that stops the player's video view; PlaybackCountdownTick posts it one second after the
 * countdown reaches zero.
 */
package ge.myvideo.tv.television;

final class StopPlaybackTask implements Runnable {
    final PlaybackCountdownTick parent;

    StopPlaybackTask(PlaybackCountdownTick tick) {
        parent = tick;
    }

    @Override
    public final void run() {
        parent.owner.videoView.stopPlayback();
    }
}
