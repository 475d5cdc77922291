package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.app.bq;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;

final class VideoPlayerPlaybackCallback extends bq {
    final VideoPlayerLoadCallback parent;

    VideoPlayerPlaybackCallback(VideoPlayerLoadCallback videoPlayerLoadCallback) {
        parent = videoPlayerLoadCallback;
    }

    /**
     * Superclass behaviour runs first, then the activity fades.
     */
    @Override
    public final void a() {
        super.a();
        // The activity is null once the fragment is detached, and the cast requires a
        // BasePlayerActivity.
        if (parent.fragment.getActivity() != null) {
            ((BasePlayerActivity) parent.fragment.getActivity()).fadeIn();
        }
    }

    @Override
    public final void b() {
        super.b();
        if (parent.fragment.getActivity() != null) {
            ((BasePlayerActivity) parent.fragment.getActivity()).fadeOut();
        }
    }
}
