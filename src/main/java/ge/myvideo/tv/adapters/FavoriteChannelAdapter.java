/*
 * Renders favorite channel rows from ChannelEntry wrappers: the channel name, the logo, an
 * optional zero-padded one-based number, and an activated state taken from the entry's selected
 * flag. The background is a state list: red when activated, selectedColor when selected, and
 * transparent otherwise. hideNumbers and setSelectedColor only change fields read during binding,
 * so rows show the change the next time they are bound.
 */
package ge.myvideo.tv.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.activities.ChannelEntry;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Channel;

import java.util.ArrayList;

public final class FavoriteChannelAdapter extends ArrayAdapter<ChannelEntry> {
    private final LayoutInflater inflater;
    /**
     * True by default; hideNumbers turns it off and no method turns it back on.
     */
    private boolean showNumbers;
    int selectedColor;

    public FavoriteChannelAdapter() {
        super(TvApplication.getAppContext(), R.layout.channel_item_fav);
        inflater = (LayoutInflater) TvApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        showNumbers = true;
        selectedColor = Color.parseColor("#6c6c6c");
    }

    public final void hideNumbers() {
        showNumbers = false;
    }

    public final void setChannels(final ArrayList<ChannelEntry> items) {
        clear();
        if (items != null) {
            addAll(items);
        }
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_item_fav, parent, false);
        }

        final ChannelEntry entry = this.getItem(position);
        final Channel channel = entry.channel;

        final TextView numTextView = (TextView) convertView.findViewById(R.id.tvChannelItemNum);
        final TextView titleTextView = (TextView) convertView.findViewById(R.id.tvChannelItemTitle);
        final ImageView logoImageView = (ImageView) convertView.findViewById(R.id.ivChannelItemLogo);

        titleTextView.setTypeface(TvApplication.getTypeface(2));
        titleTextView.setText(channel.name);

        numTextView.setTypeface(TvApplication.getTypeface(3));

        if (showNumbers) {
            // Zero-based number shown one-based and padded: channel 0 shows "01", channel 12 shows
            // "13".
            if (channel.number < 9)
                numTextView.setText("0" + (channel.number + 1));
            else
                numTextView.setText("" + (channel.number + 1));
        } else {
            numTextView.setVisibility(View.GONE);
        }

        // Sets the activated state, which the state list below maps to the red background.
        convertView.setActivated(entry.selected);

        Glide.with(TvApplication.getAppContext())
                .load(channel.logoUrl)
                .into(logoImageView);

        // A new drawable is built on each bind so a changed selectedColor applies to rows bound
        // after the change. StateListDrawable uses the first state that matches, so an activated
        // row that is also selected shows red, and the empty state set, which matches anything,
        // has to come last.
        StateListDrawable back = new StateListDrawable();
        back.addState(new int[]{android.R.attr.state_activated},
                new ColorDrawable(Color.parseColor("#a11015")));
        back.addState(new int[]{android.R.attr.state_selected},
                new ColorDrawable(selectedColor));
        back.addState(new int[]{},
                new ColorDrawable(0x00000000));
        convertView.setBackground(back);

        return convertView;
    }

    public final void setSelectedColor(int color) {
        selectedColor = color;
    }

}
