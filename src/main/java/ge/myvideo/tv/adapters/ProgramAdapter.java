/*
 * Shows one day's programs, each with its name and a zero-padded start time. Rows with status 3
 * are dimmed, and rows with a reminder get a highlighted background. isEndOfSchedule and
 * isLastEndingAfterNow inspect the first and last items; SectionedAdapter uses them to count
 * header offsets and to decide which sections to refresh.
 */
package ge.myvideo.tv.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.utils.ServerClock;
import ge.myvideo.tv.library.model.Program;

import java.util.ArrayList;
import java.util.Date;

public final class ProgramAdapter extends ArrayAdapter<Program> {
    private final LayoutInflater inflater;
    /**
     * Holds the size of the last non-empty list given to setPrograms; a null or empty list does
     * not reset it, and it is separate from getCount.
     */
    public int count = 0;
    private Drawable selectedBackground;
    private Drawable defaultBackground;

    public ProgramAdapter() {
        super(TvApplication.getAppContext(), R.layout.program_item);
        inflater = (LayoutInflater) TvApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedBackground = new ColorDrawable(TvApplication.getAppContext().getResources().getColor(R.color.red_light));
        defaultBackground = new ColorDrawable(TvApplication.getAppContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Returns this so a call can be chained onto the constructor, as SectionedAdapter does.
     */
    public final ProgramAdapter setPrograms(final ArrayList<Program> items) {
        clear();
        if (items != null && items.size() != 0) {
            count = items.size();
            addAll(items);
        }
        return this;
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.program_item, parent, false);
        }

        final Program p = this.getItem(position);

        final TextView titleTextView = (TextView) convertView.findViewById(R.id.tvProgItemTitle);
        final TextView dateTextView = (TextView) convertView.findViewById(R.id.tvProgItemDate);

        titleTextView.setTypeface(TvApplication.getTypeface(2));
        dateTextView.setTypeface(TvApplication.getTypeface(0));

        titleTextView.setText(p.getName());

        // An id of -1 marks an entry with no start time to show, so the date text is blanked.
        if (p.getId() != -1) {
            String timeText;
            Date date = p.getStart();

            // Pads hours and minutes by hand using Date's local-time getters: a start at 7:05
            // gives "07:05", and 14:30 gives "14:30".
            if (date.getHours() < 10)
                timeText = "0" + date.getHours() + ":";
            else
                timeText = date.getHours() + ":";
            if (date.getMinutes() < 10)
                timeText += "0" + date.getMinutes();
            else
                timeText += date.getMinutes();

            dateTextView.setText(timeText);
        } else {
            dateTextView.setText("");
        }

        // status 3: already shown, dimmed
        if (p.getStatus() == 3) {
            titleTextView.setAlpha(0.5f);
            dateTextView.setAlpha(0.5f);
        } else {
            titleTextView.setAlpha(1.0f);
            dateTextView.setAlpha(1.0f);
        }

        // The two background drawables are single instances shared by every row.
        if (p.isReminderSet()) {
            convertView.setBackgroundDrawable(selectedBackground);
        } else {
            convertView.setBackgroundDrawable(defaultBackground);
        }


        return convertView;
    }

    /**
     * True only with at least two programs, a last status of 3 or 2 and a first status of 1 or 2.
     * Statuses [1, 2, 3] give true; [3, 3] give false because of the first item; a single item
     * always gives false.
     */
    public final boolean isEndOfSchedule() {
        boolean output = false;
        if (getCount() > 1
                && (getItem(getCount() - 1).getStatus() == 3
                || getItem(getCount() - 1).getStatus() == 2)
                && (getItem(0).getStatus() == 1
                || getItem(0).getStatus() == 2)) {
            output = true;
        }
        return output;
    }

    public final boolean isLastEndingAfterNow() {
        boolean output = false;

        // Compares the last program's start time, not its end, with the server clock, so it is
        // true when the last program starts at or after now; lists with fewer than two items give
        // false.
        if (getCount() > 1 && getItem(getCount() - 1).getStart().getTime() >= ServerClock.getServerTime().getTime()) {
            output = true;
        }
        return output;
    }

}
