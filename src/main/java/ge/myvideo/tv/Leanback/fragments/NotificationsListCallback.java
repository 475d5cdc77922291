/*
 * Appends the history items from a HistoryCallback to the NotificationsFragment's card adapter in
 * list order, then notifies a range of videos.size() items starting at index 0.
 */
package ge.myvideo.tv.Leanback.fragments;

import java.util.List;

import ge.myvideo.tv.library.api.HistoryCallback;

final class NotificationsListCallback implements HistoryCallback {

    final NotificationsFragment fragment;

    NotificationsListCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHistory(final List<?> videos) {
        // add every item to the card adapter
        for(int i=0; i<videos.size() ; i++) {
            videos.get(i).getClass().getName();
            fragment.cardAdapter.add(videos.get(i));
        }
        fragment.cardAdapter.notifyArrayItemRangeChanged(0, videos.size());
    }
}
