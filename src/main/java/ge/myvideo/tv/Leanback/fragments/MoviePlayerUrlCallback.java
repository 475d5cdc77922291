/*
 * Receives a stream URL for a MoviePlayerFragment, stores it in streamUrl, and either hands it to
 * the play/pause listener or asks the hosting activity to start playback.
 */
package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.library.api.StreamUrlCallback;

final class MoviePlayerUrlCallback implements StreamUrlCallback {
    final MoviePlayerFragment fragment;

    MoviePlayerUrlCallback(MoviePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStreamUrl(String videoUrl) {
        fragment.streamUrl = videoUrl;
        // autoPlay holds for one URL only: it is cleared here, so later URLs go to the activity,
        // which must be a MoviePlayerActivityPrototype or the cast throws.
        if (fragment.autoPlay) {
            fragment.playPauseListener.setVideoUrl(fragment.streamUrl);
            fragment.autoPlay = false;
            fragment.setDuration(0);
        } else if (fragment.getActivity() != null) {
            ((MoviePlayerActivityPrototype) fragment.getActivity()).startPlayback(fragment.streamUrl);
        }
        fragment.notifyPrimaryActionChanged(fragment.playAction);
        fragment.setFadingEnabled(true);
    }
}
