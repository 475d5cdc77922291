/*
 * Action for the unavailable-channel dialog that zeroes the retry counter and moves the
 * channel-list selection by -1.
 */
package ge.myvideo.tv.television;

final class ErrorFallbackTask implements Runnable {
    final TvPlayer player;

    ErrorFallbackTask(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.retryCount = 0;
        player.callback.moveSelection(-1);
    }
}
