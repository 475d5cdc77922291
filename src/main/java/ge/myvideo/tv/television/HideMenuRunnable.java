/*
 * Runnable that calls hideMenu on the TvBackMenu it was built with.
 */
package ge.myvideo.tv.television;

final class HideMenuRunnable implements Runnable {
    final TvBackMenu menu;

    HideMenuRunnable(TvBackMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.hideMenu();
    }
}
