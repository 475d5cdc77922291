/*
 * Runnable that hides the player's info and extra-info panels when run.
 */
package ge.myvideo.tv.television;

final class HideInfoTask implements Runnable {
    final TvPlayer player;

    HideInfoTask(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.hideInfo();
    }
}
