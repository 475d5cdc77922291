package ge.myvideo.tv.library.core;

import android.util.SparseIntArray;

import java.text.DateFormatSymbols;
import java.util.Locale;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.R;

/**
 * Localized month and weekday names (Russian on the AZ flavor, Georgian otherwise) and the
 * indexed UI texts of the TV screen.
 */
public final class Localizer {

    private static final SparseIntArray texts = new SparseIntArray();

    static {
        texts.put(6, R.string.no_program_info);
        texts.put(18, R.string.rewind_apply);
    }

    private static DateFormatSymbols symbols() {
        return DateFormatSymbols.getInstance(FeatureFlags.RUSSIAN_UI ? new Locale("ru", "RU") : new Locale("ka", "GE"));
    }

    /** @param month 0 for January, as Date.getMonth() gives. */
    public static String getMonthName(int month) {
        return symbols().getMonths()[month];
    }

    /** @param day 0 for Sunday, as Date.getDay() gives. */
    public static String getWeekdayName(int day) {
        return symbols().getWeekdays()[day + 1];
    }

    /** An index with no text gives "". */
    public static String getString(int index) {
        int id = texts.get(index);
        return id == 0 ? "" : TvApplication.getAppContext().getString(id);
    }
}
