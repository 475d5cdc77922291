/*
 * Full-screen native YouTube player for one video, whose id arrives in the "youtube_video_id"
 * extra. onCreate starts player initialization. onInitializationSuccess stores the player,
 * attaches the load and state listeners and cues the video through onLabelChanged; togglePlayPause
 * and seekBy ignore calls made before that point. Key presses toggle PlayerControlView, whose
 * callbacks seek, toggle playback or close the player.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import az.myvideo.tv.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import ge.myvideo.tv.PlayerControlView;
import ge.myvideo.tv.PlayerControlsListener;
import ge.myvideo.tv.Leanback.CustomClasses.ValueCallback;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, ValueCallback, PlayerControlsListener {
    /*
        Loading View
     */
    public View contentLoadingView;
    PlayerControlView playerControls;
    YouTubePlayer youTubePlayer;
    Handler handler = new Handler();
    Runnable progressRunnable = new PlaybackProgressRunnable(this);
    /**
     * Flipped by onKeyDown; onBackPressed asks playerControls directly instead of reading this
     * flag.
     */
    boolean controlsShown = false;

    private PlayerLoadListener playbackListener;
    private YouTubePlayerView playerView;
    private PlayerStateListener stateChangeListener;
    /**
     * Set from the "youtube_video_id" extra, and it stays null when the extra is missing.
     */
    String videoId;

    // Current position and total duration of the playing video
    String getProgressText() {
        // Needs youTubePlayer to be set. For example, 65000 ms of 3725000 ms gives
        // "(01:05/1:02:05)".
        int currentTime = youTubePlayer.getCurrentTimeMillis();
        int totalTime = youTubePlayer.getDurationMillis();
        return String.format("(%s/%s)", formatTime(currentTime), formatTime(totalTime));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Android accepts window features only until setContentView, so this call has to come
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_youtube_player);
        Intent i = getIntent();
        if (i != null) {
            videoId = i.getStringExtra("youtube_video_id");
        }
        /*
            Loading View
         */
        this.contentLoadingView = this.findViewById(R.id.contentLoading);
        playerView = (YouTubePlayerView) this.findViewById(R.id.youTubePlayerView);
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        playbackListener = new PlayerLoadListener(this, (byte) 0);
        stateChangeListener = new PlayerStateListener(this, (byte) 0);
        playerControls = new PlayerControlView(this, this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // Back calls the base onBackPressed directly and bypasses this class's override, so
        // visible controls do not keep the activity from closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            onKeyDown = super.onKeyDown(keyCode, event);

        } else {
            // Every key other than back flips the controls between shown and hidden, and
            // controlsShown tracks the state.
            if (!controlsShown) {
                playerControls.show();
                controlsShown = true;
            } else {
                playerControls.hide();
                controlsShown = false;
            }
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    public void onBackPressed() {
        if (playerControls.isShowing()) {
            playerControls.hide();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onLabelChanged(String label) {
        new StringBuilder("mYoutubeVideoID = ").append(videoId);
        // The label is ignored and videoId is loaded. This is only valid after youTubePlayer is
        // assigned in onInitializationSuccess.
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        youTubePlayer.cueVideo(videoId);
    }

    @Override
    public final void onIndexChanged(int index) {
    }

    @Override
    public final void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // A recoverable error shows the library's dialog with request code 1, and onActivityResult
        // answers that code by initializing again; any other error shows a long toast with the
        // reason.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, String.format("Error: %s", errorReason.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Request code 1 repeats the playerView.initialize call made in onCreate.
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public final void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.youTubePlayer = player;
        player.setPlayerStateChangeListener(playbackListener);
        player.setPlaybackEventListener(stateChangeListener);
        // Cueing prepares the video without starting playback.
        onLabelChanged("yt");
    }

    /**
     * Integer division truncates to whole seconds, hours appear only when nonzero, and minutes and
     * seconds are zero-padded. For example, 59999 ms gives "00:59" and 3600000 ms gives "1:00:00".
     */
    static String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "" : hours + ":") + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    /**
     * Starts the player for the given video id; onCreate reads the id back from the same extra
     * key.
     */
    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class);

        intent.putExtra("youtube_video_id", videoId);
        intent.putExtra("title", "TODO");
        new StringBuilder("mYoutubeVideoID = [").append(videoId).append("]");
        // The push pop-up starts it from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void seekBackLong() {
        // Seek steps are in seconds: 5 for the short moves and 30 for the long ones, in each
        // direction.
        seekBy(-30);
    }

    @Override
    public final void seekBackShort() {
        seekBy(-5);
    }

    @Override
    public final void togglePlayPause() {
        // Once the player exists, the displayed button switches to the action that is now
        // available.
        if (youTubePlayer != null) {
            if (youTubePlayer.isPlaying()) {
                this.youTubePlayer.pause();
                playerControls.showPlayButton();
            } else {
                this.youTubePlayer.play();
                playerControls.showPauseButton();
            }
        }
    }

    @Override
    public final void seekForwardShort() {
        seekBy(5);
    }

    @Override
    public final void seekForwardLong() {
        seekBy(30);
    }

    @Override
    public final void closePlayer() {
        // Removing the callback before finishing keeps a pending progress tick from running after
        // the player closes.
        handler.removeCallbacks(progressRunnable);
        playerControls.hide();
        finish();
    }

    private void seekBy(int seconds) {
        if (youTubePlayer == null) {
            return;
        }
        int totalTime = youTubePlayer.getDurationMillis();
        int currentTime = youTubePlayer.getCurrentTimeMillis();

        // For example, a -30 s seek at 20000 ms gives -10000, which is clamped to 0; a +30 s seek
        // at 95000 ms of a 100000 ms video gives 125000, which is clamped to 100000.
        int targetTime = currentTime + seconds * 1000;
        if (seconds > 0) {
            if (targetTime > totalTime) {
                targetTime = Integer.parseInt(String.valueOf(totalTime));
            }
        } else {
            if (targetTime < 0) {
                targetTime = 0;
            }
        }
        youTubePlayer.seekToMillis(targetTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending progress ticks are removed while the activity is paused, and onPause posts none
        // back.
        handler.removeCallbacks(progressRunnable);
    }
}
