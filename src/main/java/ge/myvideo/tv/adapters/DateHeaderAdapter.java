/*
 * Supplies the date header rows for SectionedAdapter, which adds one label per day and asks this
 * adapter for each section's header view by section index.
 */
package ge.myvideo.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public final class DateHeaderAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;

    public DateHeaderAdapter() {
        super(TvApplication.getAppContext(), R.layout.date_item);
        inflater = (LayoutInflater) TvApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Rows come from the program_header layout; because getView is overridden, the
            // resource given to the superclass is not used for these rows.
            convertView = inflater.inflate(R.layout.program_header, parent, false);
        }

        final String item = this.getItem(position);

        final TextView dateTextView = (TextView) convertView.findViewById(R.id.tvProgram_header_title);

        dateTextView.setTypeface(TvApplication.getTypeface(0));
        dateTextView.setText(item);

        return convertView;
    }
}
