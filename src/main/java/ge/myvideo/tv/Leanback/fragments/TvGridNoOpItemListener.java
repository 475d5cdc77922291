/*
 * Item click listener for the TV grid whose onItemClicked does nothing. While it is set, clicks on
 * grid items start no action.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class TvGridNoOpItemListener implements OnItemViewClickedListener {

	@Override
	public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		// no-op
	}

	final TvGridFragment fragment;

	TvGridNoOpItemListener(final TvGridFragment fragment) {
		this.fragment = fragment;
	}
}
