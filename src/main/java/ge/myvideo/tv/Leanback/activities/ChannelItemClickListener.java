/*
 * Toggles the selection of a clicked favorite channel: an unselected entry goes to selectChannel
 * and a selected one to deselect, both static helpers on ChannelSorterActivity.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.widget.AdapterView;

final class ChannelItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChannelSorterActivity activity;

    ChannelItemClickListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as an index into favoriteItems, so the clicked
        // list must show entries in favoriteItems order.
        ChannelEntry item = activity.favoriteItems.get(position);
        if (!item.selected) {
            ChannelSorterActivity.selectChannel(activity, item);
        } else {
            ChannelSorterActivity.deselect(activity, item);
        }
    }
}
