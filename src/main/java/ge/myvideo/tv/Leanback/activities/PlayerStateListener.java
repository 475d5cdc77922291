package ge.myvideo.tv.Leanback.activities;

final class PlayerStateListener implements com.google.android.youtube.player.i {
    final YoutubePlayerActivity activity;
    /**
     * Holds either "(BUFFERING)" or an empty string, as set by a(boolean).
     */
    String bufferingText;
    /**
     * Starts as "NOT_PLAYING" and is overwritten by a(), b() and c().
     */
    String state;

    private PlayerStateListener(YoutubePlayerActivity youtubePlayerActivity) {
        activity = youtubePlayerActivity;
        state = "NOT_PLAYING";
        bufferingText = "";
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PlayerStateListener(YoutubePlayerActivity youtubePlayerActivity, byte b) {
        this(youtubePlayerActivity);
    }

    @Override
    public final void a() {
        state = "PLAYING";
        new StringBuilder("\tPLAYING ").append(YoutubePlayerActivity.playbackTimeInfo(activity));
    }

    @Override
    public final void b() {
        state = "PAUSED";
        new StringBuilder("\tPAUSED ").append(YoutubePlayerActivity.playbackTimeInfo(activity));
    }

    @Override
    public final void c() {
        state = "STOPPED";
    }

    @Override
    public final void a(boolean buffering) {
        bufferingText = buffering ? "(BUFFERING)" : "";
        new StringBuilder("\t\t").append(buffering ? "BUFFERING " : "NOT BUFFERING ").append(YoutubePlayerActivity.playbackTimeInfo(activity));
    }

    @Override
    public final void a(int position) {
        String.format("\tSEEKTO: (%s/%s)", YoutubePlayerActivity.formatTime(position), YoutubePlayerActivity.formatTime(activity.youTubePlayer.e()));
    }
}
