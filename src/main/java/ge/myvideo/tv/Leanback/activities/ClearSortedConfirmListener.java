/*
 * After confirmation, resets the stored sortings through ChannelSorter and moves every favorite
 * back into the other list, then refreshes both lists.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

import ge.myvideo.tv.television.ChannelSorter;

final class ClearSortedConfirmListener implements DialogInterface.OnClickListener {
    final ClearSortedClickListener clearListener;

    ClearSortedConfirmListener(ClearSortedClickListener clearSortedClickListener) {
        clearListener = clearSortedClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChannelSorter.resetSortings();
        // Favorites are inserted at index 0 in their current order before the list is cleared;
        // clearing first would lose them. For example, favorites [A,B] and others [C] become
        // others [A,B,C].
        clearListener.activity.otherItems.addAll(0, clearListener.activity.favoriteItems);
        clearListener.activity.favoriteItems.clear();
        clearListener.activity.refreshLists();
    }
}
