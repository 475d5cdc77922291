package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

/**
 * Click listener for the notifications list that does nothing on a click.
 */
final class NotificationsClickListener implements cc {
    final NotificationsFragment fragment;

    NotificationsClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(db itemViewHolder, Object item,
                              dp rowViewHolder, dk row) {
    }
}
