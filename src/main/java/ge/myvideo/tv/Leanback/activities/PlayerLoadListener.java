/*
 * Follows the YouTube player's load and video lifecycle and records a text loadState for each
 * event. Once a video loads, it starts playback and the progress updates. It finishes the activity
 * when the video ends and closes the player on an unexpected service disconnection.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;

final class PlayerLoadListener implements YouTubePlayer.PlayerStateChangeListener {
    final YoutubePlayerActivity activity;
    /**
     * Holds text such as "LOADING", "LOADED" followed by the video id, or "ERROR (" followed by
     * the reason.
     */
    String loadState;

    private PlayerLoadListener(YoutubePlayerActivity youtubePlayerActivity) {
        activity = youtubePlayerActivity;
        loadState = "UNINITIALIZED";
    }

    /**
     * The byte argument is ignored; construction goes through the private constructor, so
     * loadState starts as "UNINITIALIZED".
     */
    PlayerLoadListener(YoutubePlayerActivity youtubePlayerActivity, byte b) {
        this(youtubePlayerActivity);
    }

    @Override
    public final void onLoading() {
        loadState = "LOADING";
    }

    @Override
    public final void onLoaded(String videoId) {
        loadState = String.format("LOADED %s", videoId);

        // When a video loads, the loading view is hidden and the controls get the duration.
        activity.youTubePlayer.play();
        activity.contentLoadingView.setVisibility(View.INVISIBLE);
        activity.playerControls.setDuration(activity.youTubePlayer.getDurationMillis());
        // Posting progressRunnable starts the once-a-second position updates from
        // PlaybackProgressRunnable.
        activity.handler.post(activity.progressRunnable);
    }

    @Override
    public final void onAdStarted() {
        loadState = "AD_STARTED";
    }

    @Override
    public final void onVideoStarted() {
        loadState = "VIDEO_STARTED";
    }

    @Override
    public final void onVideoEnded() {
        loadState = "VIDEO_ENDED";
        activity.finish();
    }

    @Override
    public final void onError(YouTubePlayer.ErrorReason errorReason) {
        loadState = "ERROR (" + errorReason + ")";

        // Only UNEXPECTED_SERVICE_DISCONNECTION closes the player; any other error only records
        // its reason in loadState.
        if (errorReason == YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION) {
            activity.closePlayer();
        }
    }
}
