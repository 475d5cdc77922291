/*
 * MenuActionCallback whose onAction refreshes the rewind buttons of the TvBackMenu passed to its
 * constructor.
 */
package ge.myvideo.tv.television;

final class MenuHideCallback implements MenuActionCallback {
    final TvBackMenu menu;

    MenuHideCallback(TvBackMenu cd) {
        menu = cd;
    }

    @Override
    public final void onAction() {
        menu.updateRewindButtons();
    }
}
