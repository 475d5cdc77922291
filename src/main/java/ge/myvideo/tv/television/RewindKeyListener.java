/*
 * Drives the rewind dialog from a D-pad in key mode. Up and Down step the value of the
 * controller's focusedPicker, wrapping at the ends. Left and Right move the selection between the
 * three pickers: before each move, onMove clears all activation and selectPicker marks the new
 * picker. Releasing the center key confirms by running onDismiss. The controller's focusedPicker
 * is the only selection state.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.NumberPicker;

import ge.myvideo.tv.library.network.UiUtils;

final class RewindKeyListener implements DialogInterface.OnKeyListener {
    final RewindController owner;
    final NumberPicker leftPicker;
    final Runnable onMove;
    final NumberPicker centerPicker;
    final NumberPicker rightPicker;
    final Runnable onDismiss;

    RewindKeyListener(RewindController owner, NumberPicker leftPicker, Runnable onMove,
                      NumberPicker centerPicker, NumberPicker rightPicker, Runnable onDismiss) {
        this.owner = owner;
        this.leftPicker = leftPicker;
        this.onMove = onMove;
        this.centerPicker = centerPicker;
        this.rightPicker = rightPicker;
        this.onDismiss = onDismiss;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // owner.focusedPicker must be set before any key arrives, because its value is read before
        // the event action is checked.
        NumberPicker picker = owner.focusedPicker;

        final int currValue = picker.getValue();
        final int maxValue = picker.getMaxValue();
        final int minValue = picker.getMinValue();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (UiUtils.isDpadDown(keyCode)) {
                // Down increments and wraps past the maximum, e.g. minute 59 goes to 0 and day 13
                // to 0.
                int newValue = (currValue + 1 <= maxValue ? currValue + 1 : minValue);

                owner.focusedPicker.setValue(newValue);
                return true;
            } else if (UiUtils.isDpadLeft(keyCode)) {

                // Left moves from the left picker to center and from center to right (minute,
                // hour, day as built by showRewindDialog) and stops at the right one. Right walks
                // back the same way.
                if (leftPicker.equals(owner.focusedPicker)) {
                    onMove.run();
                    owner.selectPicker(centerPicker);
                } else if (centerPicker.equals(owner.focusedPicker)) {
                    onMove.run();
                    owner.selectPicker(rightPicker);

                }
                // Horizontal keys are consumed even when no move happens at an end.
                return true;
            } else if (UiUtils.isDpadRight(keyCode)) {

                if (centerPicker.equals(owner.focusedPicker)) {
                    onMove.run();
                    owner.selectPicker(leftPicker);
                } else if (rightPicker.equals(owner.focusedPicker)) {
                    onMove.run();
                    owner.selectPicker(centerPicker);
                }

                return true;
            } else if (UiUtils.isDpadUp(keyCode)) {
                // Up decrements and wraps below the minimum, e.g. hour 0 goes to 23.
                int newValue = (currValue - 1 >= minValue ? currValue - 1 : maxValue);

                owner.focusedPicker.setValue(newValue);
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (UiUtils.isDpadCenterKey(keyCode)) {
                // Confirms on release: focusedPicker is cleared, then the date-applying action
                // runs. The key is still reported as not handled.
                owner.focusedPicker = null;
                onDismiss.run();
            }
        }
        // Other keys, and releases of the arrow keys, return false and are not consumed here.
        return false;
    }

}
