/*
 * Sets a picker to a Date's minute; showRewindDialog posts it to preset the minute picker from the
 * playback time.
 */
package ge.myvideo.tv.television;

import android.widget.NumberPicker;

import java.util.Date;

final class SetMinuteRunnable implements Runnable {
    final RewindController owner;
    final NumberPicker picker;
    final Date date;

    SetMinuteRunnable(RewindController owner, NumberPicker picker, Date date) {
        this.owner = owner;
        this.picker = picker;
        this.date = date;
    }

    @Override
    public final void run() {
        picker.setValue(date.getMinutes());
    }
}
