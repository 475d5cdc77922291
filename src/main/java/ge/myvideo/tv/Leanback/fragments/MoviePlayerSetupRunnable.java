/*
 * Runnable that passes the fragment's video URL to its play/pause listener, refreshes the play
 * action and enables control fading, in that order.
 */
package ge.myvideo.tv.Leanback.fragments;

final class MoviePlayerSetupRunnable implements Runnable {
    final MoviePlayerFragment fragment;

    MoviePlayerSetupRunnable(MoviePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.playPauseListener.setVideoUrl(fragment.video.getUrl());
        fragment.notifyPrimaryActionChanged(fragment.playAction);
        fragment.setFadingEnabled(true);
    }
}
