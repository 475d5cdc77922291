/*
 * Grid click handler that opens VideoPlayerActivity for the clicked video's videoId; items that
 * are not VideoDetails are ignored.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoGridItemClickListener implements OnItemViewClickedListener {
    final VideoGridFragment fragment;

    private VideoGridItemClickListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    VideoGridItemClickListener(VideoGridFragment videoGridFragment, byte b) {
        this(videoGridFragment);
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder dpVar, Row dkVar) {
        if (item instanceof VideoDetails) {
            VideoPlayerActivity.start(fragment.getActivity(), ((VideoDetails) item).videoId);
        }
    }
}
