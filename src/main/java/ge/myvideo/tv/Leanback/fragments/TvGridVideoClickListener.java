/*
 * Opens the video player when a VideoDetails item in the TV grid is clicked, passing its videoId
 * to VideoPlayerActivity.start along with the fragment's activity. Clicks on any other item type
 * are ignored.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class TvGridVideoClickListener implements OnItemViewClickedListener {
	@Override
	public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		if (item instanceof VideoDetails) {
			VideoDetails video = (VideoDetails) item;
			VideoPlayerActivity.start(fragment.getActivity(), video.videoId);
		}
	}

	final TvGridFragment fragment;

	TvGridVideoClickListener(final TvGridFragment fragment) {
		this.fragment = fragment;
	}
}
