/*
 * Forwards the playback fragment's fade-in and fade-out completions to the host activity's fadeIn
 * and fadeOut after the base handling. The host must be a BasePlayerActivity, and forwarding is
 * skipped when the fragment has no activity.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.app.PlaybackFragment;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;

final class VideoPlayerPlaybackCallback extends PlaybackFragment.OnFadeCompleteListener {
    final VideoPlayerLoadCallback parent;

    VideoPlayerPlaybackCallback(VideoPlayerLoadCallback videoPlayerLoadCallback) {
        parent = videoPlayerLoadCallback;
    }

    @Override
    public final void onFadeInComplete() {
        super.onFadeInComplete();
        if (parent.fragment.getActivity() != null) {
            ((BasePlayerActivity) parent.fragment.getActivity()).fadeIn();
        }
    }

    @Override
    public final void onFadeOutComplete() {
        super.onFadeOutComplete();
        if (parent.fragment.getActivity() != null) {
            ((BasePlayerActivity) parent.fragment.getActivity()).fadeOut();
        }
    }
}
