/*
 * Follows YouTube playback events for YoutubePlayerActivity, keeping the latest playback state and
 * a buffering marker as text. On playing, paused, buffering and seek events it also reads progress
 * or formatted time from the activity and its player.
 */
package ge.myvideo.tv.Leanback.activities;

import com.google.android.youtube.player.YouTubePlayer;

final class PlayerStateListener implements YouTubePlayer.PlaybackEventListener {
    final YoutubePlayerActivity activity;
    /**
     * Holds either "(BUFFERING)" or an empty string, as set by onBuffering.
     */
    String bufferingText;
    /**
     * Starts as "NOT_PLAYING" and is overwritten by onPlaying, onPaused and onStopped.
     */
    String state;

    private PlayerStateListener(YoutubePlayerActivity youtubePlayerActivity) {
        activity = youtubePlayerActivity;
        state = "NOT_PLAYING";
        bufferingText = "";
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one, which sets
     * both starting texts.
     */
    PlayerStateListener(YoutubePlayerActivity youtubePlayerActivity, byte b) {
        this(youtubePlayerActivity);
    }

    @Override
    public final void onPlaying() {
        state = "PLAYING";
        new StringBuilder("\tPLAYING ").append(activity.getProgressText());
    }

    @Override
    public final void onPaused() {
        state = "PAUSED";
        new StringBuilder("\tPAUSED ").append(activity.getProgressText());
    }

    @Override
    public final void onStopped() {
        state = "STOPPED";
    }

    @Override
    public final void onBuffering(boolean buffering) {
        bufferingText = buffering ? "(BUFFERING)" : "";
        new StringBuilder("\t\t").append(buffering ? "BUFFERING " : "NOT BUFFERING ").append(activity.getProgressText());
    }

    @Override
    public final void onSeekTo(int position) {
        // The player reports the seek target in milliseconds. Both the target and the total
        // duration from getDurationMillis go through formatTime.
        String.format("\tSEEKTO: (%s/%s)", YoutubePlayerActivity.formatTime(position), YoutubePlayerActivity.formatTime(activity.youTubePlayer.getDurationMillis()));
    }
}
