/*
 * Click listener bound to a NotificationsFragment whose onItemClicked body is empty, so clicks
 * delivered to it have no effect and the fragment it holds is never read.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class NotificationsClickListener implements OnItemViewClickedListener {
    final NotificationsFragment fragment;

    NotificationsClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
    }
}
