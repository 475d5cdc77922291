/*
 * Selection listener bound to a MovieGridFragment whose onItemSelected body is empty, so selection
 * events delivered to it have no effect and the fragment it holds is never read.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class MovieGridSelectionListener implements OnItemViewSelectedListener {
    final MovieGridFragment fragment;

    MovieGridSelectionListener(MovieGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                             RowPresenter.ViewHolder rowViewHolder, Row row) {
    }
}
