/*
 * Pushes the YouTube player's current time to the player controls, then reposts itself on the
 * activity handler after 1000 ms.
 */
package ge.myvideo.tv.Leanback.activities;

final class PlaybackProgressRunnable implements Runnable {
    final YoutubePlayerActivity activity;

    PlaybackProgressRunnable(YoutubePlayerActivity youtubePlayerActivity) {
        activity = youtubePlayerActivity;
    }

    @Override
    public final void run() {
        activity.playerControls.setPosition(activity.youTubePlayer.getCurrentTimeMillis());
        // The self-repost keeps updates running once a second until the runnable is removed from
        // the handler.
        activity.handler.postDelayed(this, 1000L);
    }

}
