/*
 * Runnable that calls hideInfo on the TvPlayer passed to its constructor, each time it runs.
 */
package ge.myvideo.tv.television;

final class InvokeRefreshTaskRunnable implements Runnable {
    final TvPlayer owner;

    InvokeRefreshTaskRunnable(TvPlayer video) {
        owner = video;
    }

    @Override
    public final void run() {
        owner.hideInfo();
    }
}
