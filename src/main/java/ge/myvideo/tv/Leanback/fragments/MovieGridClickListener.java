/*
 * Click listener bound to a MovieGridFragment whose onItemClicked body is empty, so a click
 * delivered to it changes nothing and neither its arguments nor the held fragment are read.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class MovieGridClickListener implements OnItemViewClickedListener {
    final MovieGridFragment fragment;

    MovieGridClickListener(MovieGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
    }
}
