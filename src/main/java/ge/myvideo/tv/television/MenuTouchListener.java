/*
 * Touch handler for the video view that acts only when a finger lifts and the channel controls are
 * hidden. It then toggles the back menu, hiding it if it is shown and otherwise opening its rewind
 * view. It returns true for every event, so the view never handles touches itself.
 */
package ge.myvideo.tv.television;

import android.view.MotionEvent;
import android.view.View;

final class MenuTouchListener implements View.OnTouchListener {
    final TvPlayer player;

    MenuTouchListener(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!player.isControlsVisible()) {
                if (player.backMenu.menuVisible) {
                    player.backMenu.hideMenu();
                } else {
                    player.backMenu.showRewind();
                }
            }
        }

        return true;
    }
}
