/*
 * Plays one video chosen by id. start puts the id in the intent, and loadContent reads it along
 * with an optional details URL into pendingUrl. loadContent then fetches program info with a
 * VideoPlayerDataListener and records a start event. onPause calls pauseAndSave, and onDestroy
 * suspends the video view after the base teardown.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.api.ProgramInfoLoader;
import ge.myvideo.tv.library.model2.VideoDetails;

public class VideoPlayerActivity extends BasePlayerActivity {

    private String videoId;
    public VideoDetails video;


    public VideoPlayerActivity(){
        checkInternet = true;
        layoutResId = R.layout.activity_base_player;
        screenName = "Video Player Page";
    }

    @Override
    protected final void loadContent() {
        super.loadContent();
        Intent intent = getIntent();
        // Without an intent, videoId stays null and is still passed to fetchProgramInfo and
        // trackEvent. start never sets details_url, so launches through start leave pendingUrl
        // null.
        if (intent != null) {
            videoId = intent.getStringExtra("video_id");
            pendingUrl = intent.getStringExtra("details_url");
        }
        ProgramInfoLoader.fetchProgramInfo(videoId, new VideoPlayerDataListener(this));
        trackEvent("Video", "Video Started", this.videoId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is inherited and is suspended only after the base onDestroy has run.
        videoView.suspend();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAndSave();
    }

    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_id", videoId);
        // The push pop-up starts it from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
