package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoPlayerItemClickListener implements cc {
    /**
     * Reaches the fragment through the load callback that created it.
     */
    final VideoPlayerLoadCallback parentTask;

    VideoPlayerItemClickListener(VideoPlayerLoadCallback videoPlayerLoadCallback) {
        parentTask = videoPlayerLoadCallback;
    }

    /**
     * Clicking a VideoDetails item opens a new player for that video; other item types do nothing.
     */
    @Override
    public final void a(db viewHolder, Object item, dp dpVar, dk dkVar) {
        if (item instanceof VideoDetails) {
            VideoPlayerActivity.start(parentTask.fragment.getActivity(), ((VideoDetails) item).videoId);
        }
    }
}
