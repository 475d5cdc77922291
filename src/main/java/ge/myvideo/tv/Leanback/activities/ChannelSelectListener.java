/*
 * Marks the clicked entry of the left adapter as selected by setting its flag directly, without
 * calling selectChannel or refreshing the lists.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.widget.AdapterView;

final class ChannelSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final ChannelSorterActivity activity;

    ChannelSelectListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter's items are ChannelEntry objects.
        ChannelEntry entry = (ChannelEntry) activity.leftAdapter.getItem(position);
        entry.selected = true;
    }
}
