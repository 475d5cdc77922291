/*
 * Removes the fragment's captionAction from its secondary actions adapter, taking that button off
 * the player controls.
 */
package ge.myvideo.tv.Leanback.fragments;

final class VideoPlayerRefreshRunnable implements Runnable {
    final VideoPlayerFragment fragment;

    VideoPlayerRefreshRunnable(VideoPlayerFragment videoPlayerFragment) {
        fragment = videoPlayerFragment;
    }

    @Override
    public final void run() {
        fragment.secondaryActionsAdapter.remove(fragment.captionAction);
    }
}
