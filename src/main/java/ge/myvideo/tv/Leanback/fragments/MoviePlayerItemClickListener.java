package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

/**
 * Starts the player for a clicked VideoDetails item by its videoId. Any other item type is
 * ignored.
 */
final class MoviePlayerItemClickListener implements cc {
    final MoviePlayerFragment fragment;

    MoviePlayerItemClickListener(MoviePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(db itemViewHolder, Object item,
                              dp rowViewHolder, dk row) {
        if (item instanceof VideoDetails) {
            VideoDetails video = (VideoDetails) item;
            VideoPlayerActivity.start(fragment.getActivity(), video.videoId);
        }
    }
}
