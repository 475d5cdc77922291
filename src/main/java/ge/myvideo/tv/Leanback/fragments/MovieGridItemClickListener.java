/*
 * Starts VideoPlayerActivity with the fragment's activity and the item's videoId when a
 * VideoDetails item in a MovieGridFragment is clicked; items of any other type are ignored.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class MovieGridItemClickListener implements OnItemViewClickedListener {
    final MovieGridFragment fragment;

    private MovieGridItemClickListener(MovieGridFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    MovieGridItemClickListener(MovieGridFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof VideoDetails) {
            VideoDetails video = (VideoDetails) item;
            VideoPlayerActivity.start(fragment.getActivity(), video.videoId);
        }
    }
}
