package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

/**
 * Selection listener for the notifications list. A selection change has no effect.
 */
final class NotificationsSelectionListener implements cd {
    final NotificationsFragment fragment;

    NotificationsSelectionListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a_(db itemViewHolder, Object item,
                             dp rowViewHolder, dk row) {
    }
}
