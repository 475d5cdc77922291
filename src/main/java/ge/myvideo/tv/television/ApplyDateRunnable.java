/*
 * Confirms the rewind dialog. It takes the chosen day's Date, sets its hour and minute from the
 * pickers with seconds at zero, closes the dialog and switches the player to that moment.
 */
package ge.myvideo.tv.television;

import android.widget.NumberPicker;

import java.util.Date;

final class ApplyDateRunnable implements Runnable {
    final RewindController owner;
    final Date[] dates;
    final NumberPicker dayPicker;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;

    ApplyDateRunnable(RewindController owner, Date[] dates, NumberPicker dayPicker,
                      NumberPicker hourPicker, NumberPicker minutePicker) {
        this.owner = owner;
        this.dates = dates;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public final void run() {
        // The day picker's value indexes dates directly, and that Date in the array is changed in
        // place. For example, day 13, hour 20 and minute 5 give today at 20:05:00.
        Date date = dates[dayPicker.getValue()];

        date.setHours(hourPicker.getValue());
        date.setMinutes(minutePicker.getValue());
        date.setSeconds(0);

        owner.dialog.dismiss();

        owner.controller.switchToDate(date);
    }
}
