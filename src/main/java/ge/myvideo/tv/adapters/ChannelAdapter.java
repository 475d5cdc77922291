/*
 * Renders channel rows: each ChannelGuide gets a zero-padded one-based number, its name, its
 * subtitle or a localized fallback, a logo loaded by Glide and an access icon. The row whose item
 * equals the remembered selected channel gets a different number colour and, in overlay mode, a
 * different background. setChannels replaces the list contents. setSelected stores the selected
 * channel and copies its number into selectedPosition, which setSelectedPosition can later
 * overwrite on its own. findSelectedPosition looks the channel up by equality in the current list,
 * while getSelectedNumber reads its number field.
 */
package ge.myvideo.tv.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.guide.ChannelGuide;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.Localizer;
import ge.myvideo.tv.library.core.TvApplication;

import java.util.ArrayList;

public class ChannelAdapter extends ArrayAdapter<ChannelGuide> {
    private final LayoutInflater inflater;

    /**
     * Starts at 0 and is not tied to the list contents; it holds whatever setSelected or
     * setSelectedPosition stored last.
     */
    private int selectedPosition = 0;
    private ChannelGuide selected;

    public ChannelAdapter() {
        super(TvApplication.getAppContext(), R.layout.channel_item);
        inflater = (LayoutInflater) TvApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void setChannels(final ArrayList<ChannelGuide> items) {
        // Clearing first means a null argument leaves the adapter empty instead of keeping the
        // previous channels.
        clear();
        if (items != null) {
            addAll(items);
        }
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Views are recycled, so every property that varies by row is set again below (activation,
        // colours, alpha, visibility); otherwise a row would keep the state of the item it showed
        // before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
        }

        final ChannelGuide item = getItem(position);

        assert convertView != null;
        convertView.setActivated(false);

        final TextView numTextView = (TextView) convertView.findViewById(R.id.tvChannelItemNum);
        final TextView titleTextView = (TextView) convertView.findViewById(R.id.tvChannelItemTitle);
        final TextView subTextView = (TextView) convertView.findViewById(R.id.tvChannelItemSubtitle);
        final ImageView logoImageView = (ImageView) convertView.findViewById(R.id.ivChannelItemLogo);
        final ImageView arrowImageView = (ImageView) convertView.findViewById(R.id.tvChannelArrow);
        final ImageView accessImageView = (ImageView) convertView.findViewById(R.id.tvBlockIcon);

        // Stores the bound row on the model so other code can reach the view that currently shows
        // this channel; after recycling, the same view may later belong to a different item.
        item.view = convertView;

        titleTextView.setTypeface(TvApplication.getTypeface(2));
        subTextView.setTypeface(TvApplication.getTypeface(0));

        titleTextView.setText(item.name);

        String subText = item.subtitle;
        if (subText != null) {
            subTextView.setText(subText);
        } else {
            subTextView.setText(Localizer.getString(6));
        }

        numTextView.setTypeface(TvApplication.getTypeface(3));

        // number is zero-based, and the display adds one and pads to two digits: number 3 shows
        // "04", number 9 shows "10".
        if ((item.number) < 9)
            numTextView.setText("0" + (item.number + 1));
        else
            numTextView.setText("" + (item.number + 1));

        // When nothing has been selected yet, selected is null and no row matches, so every row
        // takes the else branch.
        if (item.equals(selected)) {
            numTextView.setTextColor(TvApplication.getAppContext().getResources().getColor(R.color.text_red));
            if (FeatureFlags.OVERLAY_MODE)
                convertView.setBackgroundColor(Color.parseColor("#d95e5e5f"));
        } else {
            numTextView.setTextColor(TvApplication.getAppContext().getResources().getColor(R.color.white));
            if (FeatureFlags.OVERLAY_MODE)
                convertView.setBackgroundColor(Color.parseColor("#d90c0c0c"));
        }

        Glide.with(TvApplication.getAppContext())
                .load(item.logoUrl)
                .into(logoImageView);

        arrowImageView.setAlpha(1f);

        if (item.hasAccess())
            accessImageView.setVisibility(View.INVISIBLE);
        else
            accessImageView.setVisibility(View.VISIBLE);

        // In overlay mode the access icon stays hidden whatever hasAccess returned.
        if (FeatureFlags.OVERLAY_MODE)
            accessImageView.setVisibility(View.INVISIBLE);


        return convertView;
    }


    public final void setSelected(ChannelGuide selected) {
        this.selected = selected;
        // The argument must be non-null because its number is read here.
        this.selectedPosition = selected.number;
    }

    public final int findSelectedPosition() {
        // Uses ArrayAdapter's equality lookup, so it returns -1 when the selected channel is not
        // in the current list.
        return getPosition(selected);
    }

    public final int getSelectedNumber() {
        return selected.number;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }
}
