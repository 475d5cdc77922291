/*
 * On confirmation, puts the picked channel back. It clears selectedIndex and the entry's selected
 * flag, moves the entry from the favorites to the front of the other list, disables keys on the
 * left list, resets the legend and saves the channel order.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ChannelSorterActivity activity;

    ResetConfirmListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A value of -1 means no channel is picked up, which stops ChannelListScrollListener from
        // swapping entries on scroll.
        activity.selectedIndex = -1;
        activity.selectedItem.selected = false;
        activity.favoriteItems.remove(activity.selectedItem);
        activity.otherItems.add(0, activity.selectedItem);
        activity.refreshLists();
        activity.chansort_Left.setKeysEnabled(false);
        activity.resetLegend();
        activity.saveChannelOrder();
    }
}
