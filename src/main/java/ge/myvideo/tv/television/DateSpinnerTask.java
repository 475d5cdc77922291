package ge.myvideo.tv.television;

import android.widget.NumberPicker;

import ge.myvideo.tv.library.utils.ServerClock;

import java.util.Calendar;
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
        // dayIndex counts the calendar days between the server date and the date. For example,
        // server day 20 and date day 18 give dayIndex 2, and the picker gets 14 - 2 - 1 = 11.
        int dayIndex = (int) Math.round((startOfDay(ServerClock.getServerTime()) - startOfDay(date)) / 86400000.0);
        // Today maps to 13, the last of 14 slots. Each earlier day is one slot lower.
        picker.setValue(14 - dayIndex - 1);
    }

    private static long startOfDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
