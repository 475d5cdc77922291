package ge.myvideo.tv.television;

import android.widget.NumberPicker;

import ge.myvideo.tv.library.utils.ServerClock;

import java.util.Date;

final class DateSpinnerTask implements Runnable {

    final RewindController controller;
    final NumberPicker picker;
    final Date date;

    DateSpinnerTask(RewindController dialog, Date date, NumberPicker picker) {
        this.controller = dialog;
        this.date = date;
        this.picker = picker;
    }

    @Override
    public final void run() {
        // getDate gives the day of the month. For example, server day 20 and date day 18 give
        // dayIndex 2, and the picker gets 14 - 2 - 1 = 11.
        int dayIndex = ServerClock.getServerTime().getDate() - date.getDate();
        // Today maps to 13, the last of 14 slots. Each earlier day is one slot lower.
        picker.setValue(14 - dayIndex - 1);
    }
}
