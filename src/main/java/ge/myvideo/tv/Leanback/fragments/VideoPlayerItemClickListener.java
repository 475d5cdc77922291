/*
 * Click handler installed by VideoPlayerLoadCallback on the player's rows: a VideoDetails item
 * opens VideoPlayerActivity for its videoId, using the activity of the fragment reached through
 * that callback; other items are ignored.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoPlayerItemClickListener implements OnItemViewClickedListener {
    final VideoPlayerLoadCallback parentTask;

    VideoPlayerItemClickListener(VideoPlayerLoadCallback videoPlayerLoadCallback) {
        parentTask = videoPlayerLoadCallback;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder dpVar, Row dkVar) {
        if (item instanceof VideoDetails) {
            VideoPlayerActivity.start(parentTask.fragment.getActivity(), ((VideoDetails) item).videoId);
        }
    }
}
