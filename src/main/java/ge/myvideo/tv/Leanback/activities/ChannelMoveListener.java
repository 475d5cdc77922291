/*
 * Moves a clicked channel from the other list to the end of the favorites and closes the channel
 * list. It then selects the new last entry in the left list so the channel is ready to be
 * positioned.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.widget.AdapterView;

final class ChannelMoveListener implements android.widget.AdapterView.OnItemClickListener {
    final ChannelSorterActivity activity;

    ChannelMoveListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelEntry item = activity.otherItems.get(position);
        activity.otherItems.remove(position);
        activity.favoriteItems.add(item);
        activity.closeChannelList();
        activity.refreshLists();

        // The moved entry is last in favoriteItems, so its index is size minus 1; with 5 favorites
        // after the add, i is 4. refreshLists ran first, so the left adapter already holds the
        // entry.
        int i = activity.favoriteItems.size() - 1;
        activity.chansort_Left.setSelection(i);
        ChannelSorterActivity.selectChannel(activity, activity.leftAdapter.getItem(i));

        activity.refreshLists();
    }
}
