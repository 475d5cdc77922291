/*
 * Runnable that, each time it runs, calls hideInfo on the TvPlayer it was built with.
 */
package ge.myvideo.tv.television;

final class InvokeRefreshRunnable implements Runnable {
    final TvPlayer owner;

    InvokeRefreshRunnable(TvPlayer video) {
        owner = video;
    }

    @Override
    public final void run() {
        owner.hideInfo();
    }
}
