/*
 * Item selection listener for the TV grid whose onItemSelected is empty. While it is installed,
 * moving the selection between items triggers no work.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class TvGridNoOpItemSelectedListener implements OnItemViewSelectedListener {
	@Override
	public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		// no-op
	}

	final TvGridFragment fragment;

	TvGridNoOpItemSelectedListener(final TvGridFragment fragment) {
		this.fragment = fragment;
	}
}
