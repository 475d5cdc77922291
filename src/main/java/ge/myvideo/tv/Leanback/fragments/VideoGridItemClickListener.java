package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoGridItemClickListener implements cc {
    final VideoGridFragment fragment;

    private VideoGridItemClickListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    /**
     * The byte argument is unused; it only gives this constructor a different signature from the
     * private one.
     */
    VideoGridItemClickListener(VideoGridFragment videoGridFragment, byte b) {
        this(videoGridFragment);
    }

    @Override
    public final void a(db viewHolder, Object item, dp dpVar, dk dkVar) {
        // Only VideoDetails items open the player; any other item type is ignored.
        if (item instanceof VideoDetails) {
            VideoPlayerActivity.start(fragment.getActivity(), ((VideoDetails) item).videoId);
        }
    }
}
