/*
 * Movie player that first plays through the base class's VideoView and switches to a VideoPlayer
 * built on an ExoPlayer surface when the stream cannot be played. The usingMvPlayer flag, once
 * set, sends the play, pause, seek, position, duration and sizing calls to that second player
 * instead of the base class. Lifecycle methods keep that player in step: onPause saves the
 * position and releases it, onStop drops it, and onResume rebuilds it and prepares it at the saved
 * position. ExoPlayer state callbacks drive the loading indicator and the controls fragment, and
 * the prepared flag limits the first-ready setup to once.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import az.myvideo.tv.R;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.VideoSurfaceView;

import ge.myvideo.tv.Leanback.CustomClasses.ValueCallback;
import ge.myvideo.tv.player.VideoPlayer;

import org.json.JSONObject;

public class MoviePlayerActivityPrototype extends BasePlayerActivity implements ExoPlayer.Listener, ValueCallback {
    private VideoSurfaceView videoView2;
    /**
     * Set on the first STATE_READY, so sizing, hiding the VideoView and setting the duration
     * happen only once.
     */
    private boolean prepared;
    /**
     * False while the VideoView plays. It becomes true in onPlaybackNotAvailable, also reached
     * from onError, and is never cleared here.
     */
    boolean usingMvPlayer=false;
    private VideoPlayer mvPlayer;

    public MoviePlayerActivityPrototype() {
        checkInternet = true;
        layoutResId = R.layout.activity_movie_player;
        screenName = "Movie Player Page";
    }

    /**
     * Note the key mapping: videoJson is stored as "movie_json", mObj as "video_json", and
     * jsonString as "movie_video_id".
     */
    public static void startWithJson(Context context, JSONObject videoJson, JSONObject mObj, String jsonString) {
        Intent intent = new Intent(context, MoviePlayerActivityPrototype.class);
        intent.putExtra("movie_json", videoJson.toString());
        intent.putExtra("video_json", mObj.toString());
        intent.putExtra("movie_video_id", jsonString);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String url, String name) {
        Intent intent = new Intent(context, MoviePlayerActivityPrototype.class);
        intent.putExtra("video_url", url);
        intent.putExtra("video_title", name);
        context.startActivity(intent);
    }

    @Override
    protected final void loadContent() {
        super.loadContent();

    }

    @Override
    public final void findViews() {
        super.findViews();
        videoView2 = (VideoSurfaceView) findViewById(R.id.mvVideoPlayer);
        // The fallback player is built on every findViews, whether or not it will be used.
        mvPlayer = new VideoPlayer(this, videoView2);
    }

    /**
     * Switches to the fallback player and replays the current URL through onLabelChanged.
     */
    @Override
    public final void onPlaybackNotAvailable() {
        usingMvPlayer = true;
        onLabelChanged(videoUrl);
    }

    /**
     * The first player (the VideoView) failed on the stream: after the base class logs the error,
     * playback goes on in the fallback player, as when onPrepared finds the stream unplayable.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        super.onError(mp, what, extra);
        onPlaybackNotAvailable();
        return true;
    }

    /**
     * The surface is visible only when the fallback player is in use. For the same URL, playback
     * resumes if there is a position, or restarts from 0 if there is none. A new URL is prepared
     * from 0, becomes videoUrl, and the listeners are set again.
     */
    @Override
    public final void onLabelChanged(String url) {
        if (videoView2 != null) {
            if (usingMvPlayer) {
                videoView2.setVisibility(View.VISIBLE);
            } else {
                videoView2.setVisibility(View.GONE);
            }
            videoView2.setFocusable(false);
        }
        videoView.setFocusable(false);
        showLoadingIndicator();
        if (videoUrl.equals(url)) {
            if (getPosition() != 0)
                resumePlayback();
            else {
                if (usingMvPlayer) {
                    mvPlayer.prepare(videoUrl, 0, this);
                } else {
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    videoView.start();
                }
                new StringBuilder("RESTARTED url = ").append(videoUrl);
                showLoadingIndicator();
            }
        } else {
            if (usingMvPlayer) {
                mvPlayer.prepare(url, 0, this);
            } else {
                videoView.setVideoURI(Uri.parse(url));
                videoView.start();
            }
            videoUrl = url;
            setListeners();
        }
    }

    @Override
    public final void onTogglePause() {
        if (usingMvPlayer) {
            if (mvPlayer.isPlaying()) {
                mvPlayer.pause();
            } else {
                mvPlayer.play();
            }
        } else
            super.onTogglePause();
    }

    @Override
    public final void resumePlayback() {
        if (usingMvPlayer) {
            mvPlayer.play();
        } else
            super.resumePlayback();
    }

    /**
     * The position is saved before release, because onResume prepares the player again from
     * resumePosition.
     */
    @Override
    protected void onPause() {
        if (usingMvPlayer) {
            resumePosition = getPosition();
            mvPlayer.release();
        }
        super.onPause();
    }

    /**
     * The player is released again and dropped, so onResume must build a new one.
     */
    @Override
    public void onStop() {
        if (usingMvPlayer) {
            mvPlayer.release();
            mvPlayer = null;
        }
        super.onStop();
    }

    /**
     * onPause released mvPlayer (and onStop dropped it), so it is prepared again at the position
     * saved then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (usingMvPlayer) {
            if (mvPlayer == null)
                mvPlayer = new VideoPlayer(this, videoView2);
            mvPlayer.prepare(videoUrl, resumePosition, this);
        }
    }

    /**
     * Reloads a new URL at the current position. The position is read before release or
     * stopPlayback, because those would reset it.
     */
    public final void startPlayback(String url) {
        log("switchLanguage = " + url, "FF3700");
        showLoadingIndicator();
        int position = getPosition();
        if (usingMvPlayer) {
            mvPlayer.release();
            mvPlayer.prepare(url, position, this);
        } else {
            videoView.stopPlayback();
            videoView.setVideoPath(url);
            videoView.seekTo(position);
            videoView.start();
        }
        stopProgress();
    }

    /**
     * Returns 0 when the active player is absent, for example after onStop has dropped the
     * fallback player.
     */
    @Override
    public final int getDuration() {
        int duration = 0;
        if (usingMvPlayer) {
            if (mvPlayer != null)
                duration = mvPlayer.getDuration();
        } else {
            if (videoView != null)
                duration = videoView.getDuration();
        }
        return duration;
    }

    @Override
    public final int getPosition() {
        int position = 0;
        if (usingMvPlayer) {
            if (mvPlayer != null)
                position = mvPlayer.getCurrentPosition();
        } else {
            if (videoView != null)
                position = videoView.getCurrentPosition();
        }
        return position;
    }

    /**
     * In the fallback player, a seek always happens. The paused state is shown when the player is
     * not playing after the seek, or when the index is 0.
     */
    @Override
    public final void onIndexChanged(int index) {
        if (usingMvPlayer) {
            if (mvPlayer.isPlaying() && index > 0) {
                mvPlayer.seekTo(index);
            } else {
                mvPlayer.seekTo(index);
                if (!mvPlayer.isPlaying()) {
                    controlsFragment.showPausedState();
                }
            }
        } else
            super.onIndexChanged(index);
    }

    /**
     * In the fallback player, the player is paused before the position is saved.
     */
    @Override
    public final void pauseAndSave() {
        if (usingMvPlayer) {
            hideLoadingIndicator();
            mvPlayer.pause();
            resumePosition = getPosition();
        } else
            super.pauseAndSave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgress();
    }

    @Override
    public final void onPlayWhenReadyCommitted() {
        startProgress();
    }


    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        new StringBuilder("error = [").append(error).append("]");
        hideLoadingIndicator();
        Toast.makeText(this, R.string.video_error_unknown_error, Toast.LENGTH_LONG).show();

    }

    /**
     * STATE_PREPARING and STATE_BUFFERING show the loading indicator. READY hides it, and then
     * either updates the controls or shows the paused state.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        new StringBuilder("playWhenReady = [").append(playWhenReady).append("], playbackState = [").append(playbackState).append("]");
        // state 4: the player is ready
        if (playbackState == ExoPlayer.STATE_READY) {
            hideLoadingIndicator();
            new StringBuilder("mvPlayer.getmVideoRatio() = ").append(mvPlayer.getPixelAspectRatio());
            new StringBuilder("mvPlayer.getmVideoWidth() = ").append(mvPlayer.getVideoWidth());
            new StringBuilder("mvPlayer.getmVideoHeight() = ").append(mvPlayer.getVideoHeight());
            if (!prepared) {
                mvPlayer.getPixelAspectRatio();
                fitToVideo();
                prepared = true;
                videoView.setVisibility(View.GONE);
                hideLoadingIndicator();
                startProgress();
                getControlsFragment().setDuration(mvPlayer.getDuration());
            }
            if (mvPlayer.isPlaying()) {
                updateControls();
            } else {
                controlsFragment.showPausedState();
            }
        } else if (playbackState == ExoPlayer.STATE_PREPARING || playbackState == ExoPlayer.STATE_BUFFERING) {
            showLoadingIndicator();
        }
    }

    /**
     * Scales the view to fit the display while keeping the given ratio. A 1920x800 video (2.4) on
     * a 1920x1080 display (about 1.78) takes the first branch and becomes 1920x800. A 4:3 video
     * becomes 1440x1080.
     */
    private void fitVideoToScreen(int mVideoWidth, int mVideoHeight) {
        float videoRatio = ((float) mVideoWidth) / ((float) mVideoHeight);
        int maxWidth = getWindowManager().getDefaultDisplay().getWidth();
        int maxHeight = getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = videoView2.getLayoutParams();
        // fit the video into the screen keeping its aspect ratio
        if (videoRatio > ((float) maxWidth) / maxHeight) {
            params.width = maxWidth;
            params.height = (int) (maxWidth / videoRatio);
        } else {
            params.width = (int) (videoRatio * maxHeight);
            params.height = maxHeight;
        }
        videoView2.setLayoutParams(params);
    }

    /**
     * The width is derived from the pixel aspect ratio at screen height. With screenHeight 1080
     * and a ratio of 1.5, the view becomes 1620x1080.
     */
    @Override
    public final void fitToVideo() {
        if (usingMvPlayer) {
            fitVideoToScreen(Math.round(screenHeight * mvPlayer.getPixelAspectRatio()), screenHeight);
            fixedSize = false;
        } else
            super.fitToVideo();
    }

    /**
     * Passing the screen's own dimensions makes the ratio equal the screen ratio, so the view
     * fills the display.
     */
    @Override
    public final void fillScreen() {
        if (usingMvPlayer) {
            fitVideoToScreen(screenWidth, screenHeight);
            fixedSize = true;
        } else
            super.fillScreen();
    }
}
