/*
 * Action for the unavailable-channel dialog that zeroes the retry counter and moves the
 * channel-list selection by -2.
 */
package ge.myvideo.tv.television;

final class ErrorAbortTask implements Runnable {
    final TvPlayer player;

    ErrorAbortTask(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.retryCount = 0;
        player.callback.moveSelection(-2);
    }
}
