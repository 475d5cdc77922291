/*
 * List view that, once enabled and given a PlayerKeyListener, hands D-pad center, right and left
 * key events to that listener instead of the list; every other key keeps normal list handling.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

public class CustomListview extends ListView {

    private PlayerKeyListener keyHandler;
    /**
     * Starts false, so keys reach the list normally until setKeysEnabled(true) is called.
     */
    private boolean keysEnabled = false;

    public CustomListview(final Context context) {
        super(context);
    }

    public CustomListview(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListview(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setKeysEnabled(final boolean keysEnabled) {
        this.keysEnabled = keysEnabled;
    }

    public final void setKeyHandler(final PlayerKeyListener handler) {
        keyHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key action is not looked at, so both the down and the up event of one press reach
        // the handler, and its return value is the dispatch result with no fallback to the list.
        if (keyHandler != null && keysEnabled) {
            if (KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                return keyHandler.onCenterKey();
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                return keyHandler.onRightKey(event);
            } else if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                return keyHandler.onLeftKey(event);
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
