/*
 * While a channel is picked up (selectedIndex is 0 or more), each scroll event swaps it into the
 * left list's current selection, so scrolling drags the channel along.
 */
package ge.myvideo.tv.Leanback.activities;

import android.widget.AbsListView;

import java.util.Collections;

final class ChannelListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final ChannelSorterActivity activity;

    ChannelListScrollListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.selectedIndex >= 0) {
            // Example: the picked channel is at index 2 and the selection is now at 4. Entries 2
            // and 4 swap, the lists refresh, and selectedIndex becomes 4, so the next scroll swaps
            // from there.
            int indexOf = activity.favoriteItems.indexOf(activity.chansort_Left.getSelectedItem());
            Collections.swap(activity.favoriteItems, indexOf, activity.selectedIndex);
            activity.refreshLists();
            activity.selectedIndex = indexOf;
        }
    }
}
