/*
 * Deactivates all three given pickers, so no picker in the rewind dialog stays highlighted. The
 * dialog's show listener runs it, and RewindKeyListener runs it before each move between pickers.
 */
package ge.myvideo.tv.television;

import android.widget.NumberPicker;

final class ResetPickersRunnable implements Runnable {
    final RewindController owner;
    final NumberPicker leftPicker;
    final NumberPicker centerPicker;
    final NumberPicker rightPicker;

    ResetPickersRunnable(RewindController owner, NumberPicker leftPicker, NumberPicker centerPicker,
                         NumberPicker rightPicker) {
        this.owner = owner;
        this.leftPicker = leftPicker;
        this.centerPicker = centerPicker;
        this.rightPicker = rightPicker;
    }

    @Override
    public final void run() {
        leftPicker.setActivated(false);
        centerPicker.setActivated(false);
        rightPicker.setActivated(false);
    }
}
