/*
 * Sets a picker to a Date's hour; showRewindDialog posts it to preset the hour picker from the
 * playback time.
 */
package ge.myvideo.tv.television;

import android.widget.NumberPicker;

import java.util.Date;

final class SetHourRunnable implements Runnable {
    final RewindController owner;
    final NumberPicker picker;
    final Date date;

    SetHourRunnable(RewindController owner, NumberPicker picker, Date date) {
        this.owner = owner;
        this.picker = picker;
        this.date = date;
    }

    @Override
    public final void run() {
        picker.setValue(date.getHours());
    }
}
