/*
 * Lists earlier schedule queries: the title is the channel name, and the subtitle is "LIVE" for
 * kind 1 or the query time as HH:mm for kind 2.
 */
package ge.myvideo.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.guide.ScheduleQuery;
import ge.myvideo.tv.library.core.TvApplication;

import java.text.SimpleDateFormat;

public final class HistoryAdapter extends ArrayAdapter<ScheduleQuery> {
    private final LayoutInflater inflater;

    public HistoryAdapter() {
        super(TvApplication.getAppContext(), R.layout.channel_item);
        inflater = (LayoutInflater) TvApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.history_item, parent, false);
        }

        final ScheduleQuery item = this.getItem(position);

        final TextView titleTextView = (TextView) convertView.findViewById(R.id.tvHistoryTitle);
        titleTextView.setTypeface(TvApplication.getTypeface(1));
        titleTextView.setText(item.getChannelName());

        final TextView subTextView = (TextView) convertView.findViewById(R.id.tvHistorySubTitle);

        subTextView.setTypeface(TvApplication.getTypeface(1));

        // For any other kind the subtitle text is not set, so a recycled view keeps the text of
        // the row it showed before.
        if (item.getKind() == 1) {
            subTextView.setText("LIVE");
        }

        if (item.getKind() == 2) {
            // Formats in the default locale and time zone; a query at 9:05 pm gives "21:05".
            final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            subTextView.setText(formatter.format(item.getDate()));
        }

        return convertView;
    }

}
