package ge.myvideo.tv.Leanback.activities;

import android.view.View;

final class PlayerLoadListener implements com.google.android.youtube.player.j {
    final YoutubePlayerActivity activity;
    String loadState;

    private PlayerLoadListener(YoutubePlayerActivity youtubePlayerActivity) {
        activity = youtubePlayerActivity;
        loadState = "UNINITIALIZED";
    }

    PlayerLoadListener(YoutubePlayerActivity youtubePlayerActivity, byte b) {
        this(youtubePlayerActivity);
    }

    @Override
    public final void a() {
        loadState = "LOADING";
    }

    @Override
    public final void a(String videoId) {
        loadState = String.format("LOADED %s", videoId);

        // When a video loads, the loading view is hidden and the controls get e().
        activity.youTubePlayer.a();
        activity.contentLoadingView.setVisibility(View.INVISIBLE);
        activity.playerControls.a(activity.youTubePlayer.e());
        // Because progressRunnable is first posted here, it only starts once a video has loaded.
        activity.handler.post(activity.progressRunnable);
    }

    @Override
    public final void b() {
        loadState = "AD_STARTED";
    }

    @Override
    public final void c() {
        loadState = "VIDEO_STARTED";
    }

    @Override
    public final void d() {
        // The activity finishes as soon as the video ends.
        loadState = "VIDEO_ENDED";
        activity.finish();
    }

    @Override
    public final void a(com.google.android.youtube.player.g errorReason) {
        loadState = "ERROR (" + errorReason + ")";

        // Only an unexpected service disconnection closes the player; any other error just records
        // its reason in loadState.
        if (errorReason == com.google.android.youtube.player.g.UNEXPECTED_SERVICE_DISCONNECTION) {
            YoutubePlayerActivity.closePlayer(activity);
        }
    }
}
