/*
 * Full-screen video player built on a VideoView, with a BasePlayerFragment holding the leanback
 * playback controls. onLabelChanged either resumes the current url or loads a new one and installs
 * the MediaPlayer listeners. onPrepared then sizes the view to the video, updates the controls and
 * starts the progress loop, in which tick passes the current position to the controls and re-posts
 * itself after 1000 ms. Remote keys and control callbacks seek by 30 plus the key repeat count, or
 * fire the fragment's skip actions. Index changes from the controls go through a restartable
 * timer, and seekPending holds back progress updates meanwhile. An optional on-screen debug log
 * records events with colored timestamps.
 */
package ge.myvideo.tv.Leanback.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.leanback.widget.PlaybackControlsRow;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.ValueCallback;
import ge.myvideo.tv.Leanback.fragments.BasePlayerFragment;
import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.listeners.ActionListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BasePlayerActivity extends TvBaseActivity
        implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        ValueCallback,
        ActionListener {

    //PLAYER
    public VideoView videoView;

    /**
     * Display size in pixels, read in findViews. fitToVideo and fillScreen size the VideoView from
     * these values.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Milliseconds saved by pauseAndSave and restored by the same-url restart in onLabelChanged.
     * onCompletion sets it back to 0.
     */
    public int resumePosition = 0;

    /**
     * The url currently loaded. onLabelChanged compares each requested url against it to decide
     * between resuming and reloading.
     */
    public String videoUrl = "";
    public String pendingUrl = "";

    /**
     * True after fillScreen and false after fitToVideo.
     */
    public boolean fixedSize;
    private boolean loggingEnabled;
    /**
     * While true, tick leaves the position display alone. seekWithDelay sets it.
     */
    boolean seekPending;

    public BasePlayerFragment controlsFragment;
    public TextView debugView;
    /**
     * At most one timer is pending at a time, because each new seek cancels the previous one
     * before starting another.
     */
    CountDownTimer seekTimer;

    private ImageView dimmer;
    public boolean progressTracking;
    Handler progressHandler = new Handler();


    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Counts appended debug lines. log uses it to work out the scroll offset.
     */
    int logLines = 0;

    /**
     * Posted by startProgress and re-posted by tick every 1000 ms. stopProgress removes the
     * pending post.
     */
    Runnable progressTask = new PlayerStartRunnable(this);
    Handler delayHandler = new Handler();
    private Runnable hideControlsTask = new ControlsHideRunnable(this);
    private View loadingView;
    /**
     * Width divided by height of the current video, set in onPrepared and used by fitToVideo.
     */
    private float aspectRatio;
    /**
     * Base position for the corrective seek in tick, which jumps to seekBase + 1000 ms.
     */
    int seekBase;


    public BasePlayerActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_base_player;
        screenName = "Base Player Page";
    }

    @Override
    protected void loadContent() {

        // findViews must run before anything touches videoView, loadingView, dimmer or
        // controlsFragment. The activity then registers itself as the base class's remoteListener.
        findViews();
        remoteListener = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Holding the center key acts only on every third auto-repeat event (counts 0, 3,
                // 6 and so on). Events with counts 1, 2, 4 or 5 fall through as unhandled.
                if (event.getRepeatCount() % 3 == 0) {
                    BasePlayerFragment f1 = getControlsFragment();
                    int repeatCount = event.getRepeatCount();
                    // Passing repeatCount on makes a longer hold seek further. Example: the event
                    // with count 3 on the 30-step forward button calls onForward(3), which seeks
                    // by 33.
                    if (f1.lastClickedAction != null) {
                        if (f1.lastClickedAction == f1.fastForwardAction) {
                            ((BasePlayerActivity) f1.getActivity()).onNext();
                        } else if (f1.lastClickedAction == f1.fastForward30Action) {
                            ((BasePlayerActivity) f1.getActivity()).onForward(repeatCount);
                        }
                        if (f1.lastClickedAction == f1.rewindAction) {
                            ((BasePlayerActivity) f1.getActivity()).onPrevious();
                        } else if (f1.lastClickedAction == f1.rewind30Action) {
                            ((BasePlayerActivity) f1.getActivity()).onBackward(repeatCount);
                        }
                    }
                    handled = true;
                }

                break;
            // Right is consumed only when the last clicked control is the aspect button, if that
            // button is in the primary row, or otherwise the 30-step forward button. In every
            // other case the method returns false and the key goes on to normal handling.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                BasePlayerFragment f2 = getControlsFragment();
                if ((f2.primaryActionsAdapter.indexOf(f2.aspectAction)) != -1) {
                    handled = f2.lastClickedAction == f2.aspectAction;
                    break;
                } else {
                    handled = f2.lastClickedAction == f2.fastForward30Action;
                    break;
                }

            case KeyEvent.KEYCODE_DPAD_LEFT:
                BasePlayerFragment f3 = getControlsFragment();
                // Left is consumed only when the last clicked control is the 30-step rewind
                // button.
                handled = f3.lastClickedAction == f3.rewind30Action;
                break;

            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }


    /**
     * Caches the fragment on first use. If the layout has no playback_controls_fragment, it throws
     * a ClassCastException rather than returning null.
     */
    public final BasePlayerFragment getControlsFragment() {

        if (controlsFragment == null) {

            controlsFragment = (BasePlayerFragment) getFragmentManager().
                    findFragmentById(R.id.playback_controls_fragment);
            if (controlsFragment == null) {
                throw new ClassCastException("videoPlayerFragment is STILL NULL");
            }
        }
        return controlsFragment;
    }


    @Override
    public void onLabelChanged(final String playUrl) {

        log("onPlayVideo = " + playUrl, "009968");
        // The loading view shown here is hidden again either directly in the resume or restart
        // branches, or later by onPrepared or onError after startPlayback.
        loadingView.setVisibility(View.VISIBLE);

        if (videoUrl.equals(playUrl)) {

            // For the same url: if position and duration are both 0, the url is set again,
            // playback seeks to resumePosition and starts. If the position is 0 but the duration
            // is not, the url is fully reloaded. At any other position playback simply resumes.
            if (getPosition() == 0)
                if (getPosition() == videoView.getDuration()) {
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    videoView.seekTo(resumePosition);
                    videoView.start();
                    hideLoadingIndicator();
                } else {
                    startPlayback(playUrl);
                }
            else
                resumePlayback();

        } else {
            startPlayback(playUrl);
        }
    }

    /**
     * setFillAfter keeps the dimmer fully opaque once the one-second fade ends.
     */
    public final void fadeIn() {
        final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(1000);
        animation1.setFillAfter(true);

        dimmer.startAnimation(animation1);
    }

    /**
     * The reverse of fadeIn. The dimmer stays transparent once the one-second fade ends.
     */
    public final void fadeOut() {
        final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(1000);
        animation1.setFillAfter(true);
        dimmer.startAnimation(animation1);
    }


    public void resumePlayback() {
        videoView.start();
        hideLoadingIndicator();
        // updateControls switches the button to its pause icon and shows the controls.
        updateControls();
    }

    /**
     * Unlike the restart branch in onLabelChanged, this path installs the error, prepared and
     * completion listeners. It leaves hiding the loading view to onPrepared or onError.
     */
    private void startPlayback(final String videoUrl) {
        this.videoUrl = videoUrl;
        videoView.setVideoURI(Uri.parse(this.videoUrl));
        videoView.start();
        setListeners();
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // reset position for next play
        resumePosition = 0;
        // Once the position is reset, a later same-url restart begins from the start, and the play
        // control is reset.
        controlsFragment.resetPlayState();
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, int errorCode) {
        // MEDIA_ERROR_SERVER_DIED is taken from what. Any other case is taken from the extra code,
        // so a timeout reported in the extra code is still recognized.
        switch (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED ? what : errorCode) {
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                String error = getString(R.string.video_error_media_load_timeout);
                log(error, "FF3700");
                break;

            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                error = getString(R.string.video_error_server_inaccessible);
                log(error, "FF3700");
                break;
            default:
                error = getString(R.string.video_error_unknown_error);
                log(error, "FF3700");
                break;
        }
        hideLoadingIndicator();
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call
        // onCompletion, which resets resumePosition.
        return false;
    }

    /**
     * Finds tvDebug only on first use. It then clears the text, the line count and the scroll
     * before logging the current url.
     */
    public final void enableLogging() {
        loggingEnabled = true;
        if (debugView == null)
            debugView = (TextView) findViewById(R.id.tvDebug);
        debugView.setVisibility(View.VISIBLE);
        debugView.setText("");
        logLines = 0;
        debugView.scrollTo(0, 0);
        log("Logging Enabled", "009968");
        log("fileUrl = " + videoUrl, "009968");
    }

    /**
     * Before enableLogging has run, debugView can be null, so the null check is needed.
     */
    public final void disableLogging() {
        loggingEnabled = false;
        if (debugView != null)
            debugView.setVisibility(View.GONE);
    }

    /**
     * hex is a six-digit RGB color without '#'. When logging is off, nothing is written and
     * debugView is never touched.
     */
    public final void log(final String line, String hex) {
        if (loggingEnabled) {
            String timeStamp = timeFormat.format(Calendar.getInstance().getTime());
            debugView.append(Html.fromHtml("<br>" + "<font " +
                    "color='#CCCCCC'>" + timeStamp + " " + getClass().getSimpleName() + ":</font> <font " +
                    "color='#" + hex + "'>" +
                    line + "</font>"));
            logLines++;
            // After 16 lines the view scrolls 25 px per extra line. Example: the 20th line scrolls
            // it to 100.
            if (logLines > 16) {
                int offset = (logLines - 16) * 25;
                debugView.scrollTo(0, offset);
            }
        }
    }

    public void findViews() {

        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setFocusable(false);
        loadingView = findViewById(R.id.contentLoading);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Assigned here without a null check. getControlsFragment is the accessor that checks for
        // null and throws.
        controlsFragment = (BasePlayerFragment) getFragmentManager().findFragmentById(R.id.playback_controls_fragment);
        dimmer = (ImageView) findViewById(R.id.dimm);
    }

    public final void setListeners() {
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {

        // A zero duration is treated as unplayable: playback stops, the subclass hook runs and the
        // VideoView is removed from the root layout.
        if (mp.getDuration() == 0) {

            mp.stop();
            onPlaybackNotAvailable();
            getRootLayout().removeView(videoView);

        } else {
            controlsFragment.setDuration(mp.getDuration());

            int width = mp.getVideoWidth();
            int height = mp.getVideoHeight();
            // Example: 1920x1080 gives about 1.78. 1280x960 gives about 1.33, which is below 1.7,
            // so the aspect button is added unless the controls are already set up.
            aspectRatio = (float)width / (float)height;

            // If the player reports no video size, the view falls back to filling the whole
            // screen.
            if (height == 0 || width == 0) {

                fillScreen();

            } else {

                fitToVideo();
            }


            if (aspectRatio < 1.7 && !controlsFragment.isControlsSetUp())
                controlsFragment.addAspectAction();

            updateControls();
            hideLoadingIndicator();
            startProgress();

            // The buffering listener is registered only after a successful prepare, so buffering
            // updates start from then on.
            mp.setOnBufferingUpdateListener(this);

        }

    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        BasePlayerFragment controls = controlsFragment;
        // percent is 0..100, so the buffered position is that share of the total time.
        controls.controlsRow.setBufferedProgress(controls.controlsRow.getTotalTime() * percent / 100);

    }

    /**
     * Skips display updates while a seek is pending. A position reported past the duration
     * triggers a jump to seekBase + 1000 instead of being shown. The method always schedules
     * progressTask again after 1000 ms, even while a seek is pending.
     */
    public final void tick() {

        if (!seekPending) {

            if (getPosition() > getDuration()) {
                videoView.seekTo(seekBase + 1000);
            } else {
                controlsFragment.setCurrentTime(getPosition());
            }
            progressTracking = true;
        }

        progressHandler.postDelayed(progressTask, 1000);
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    /**
     * Only tick sets progressTracking. Until the first tick, a repeat call removes and re-posts
     * the task instead of posting it a second time.
     */
    public final void startProgress() {

        if (!progressTracking) {
            progressHandler.removeCallbacks(progressTask);
            progressHandler.post(progressTask);
        }
    }

    /**
     * Acts only after tick has set progressTracking. It then removes the pending post and clears
     * the flag.
     */
    public final void stopProgress() {
        if (progressTracking) {
            progressHandler.removeCallbacks(progressTask);
            progressTracking = false;
        }

    }

    public void onPlaybackNotAvailable() {

    }

    /**
     * Height fills the screen and width follows the aspect ratio. Example: screenHeight 1080 with
     * a ratio of 4/3 gives a width of 1440.
     */
    public void fitToVideo() {
        videoView.getLayoutParams().height = screenHeight;

        videoView.getLayoutParams().width = Math.round(screenHeight * aspectRatio);
        videoView.invalidate();
        fixedSize = false;
    }

    public void fillScreen() {
        // Stretches to the full display regardless of aspect ratio, and marks the size as fixed.
        videoView.getLayoutParams().height = screenHeight;
        videoView.getLayoutParams().width = screenWidth;
        videoView.invalidate();
        fixedSize = true;
    }

    public int getPosition() {
        return videoView.getCurrentPosition();
    }

    public final void hideLoadingIndicator() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    public final void showLoadingIndicator() {
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onIndexChanged(int index) {

        // Both branches schedule the same seek. The play control is reset only when the video is
        // not playing.
        if (videoView.isPlaying() && index > 0) {
            seekWithDelay(index);

        } else {
            seekWithDelay(index);
            if (!videoView.isPlaying())
                controlsFragment.resetPlayState();
        }
    }

    private void seekWithDelay(int index) {
        // Set before the timer starts, so tick stops overwriting the position display straight
        // away.
        seekPending = true;
        if (seekTimer != null) {
            seekTimer.cancel();
        }

        seekTimer = new SeekAfterDelayTimer(this, index).start();
    }

    public void pauseAndSave() {
        hideLoadingIndicator();
        videoView.pause();
        // The position is read after pausing, so the saved value is where playback actually
        // stopped.
        resumePosition = getPosition();
        controlsFragment.resetPlayState();
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first. With the controls hidden it leaves the screen.
        // Otherwise it hides the controls and posts hideControlsTask after 3000 ms.
        if (menuController.drawer.isDrawerOpen())
            menuController.drawer.closeDrawer();
        else if (!controlsFragment.isControlsVisible()) {
            super.onBackPressed();
        } else {
            controlsFragment.setControlsVisible(false);
            delayHandler.postDelayed(hideControlsTask, 3000);
        }
    }

    @Override
    public final void onBackward(int repeatCount) {
        // The step grows while the key is held. Example: repeatCount 6 calls seekBy(-36).
        controlsFragment.seekBy(-(30 + repeatCount));
        controlsFragment.refreshControls();
    }

    @Override
    public final void onPrevious() {
        // Performs the fragment's rewind action, the same path a click on it takes.
        controlsFragment.performAction(controlsFragment.rewindAction);
    }

    @Override
    public final void onForward(int repeatCount) {
        controlsFragment.seekBy((30 + repeatCount));
        controlsFragment.refreshControls();
    }

    @Override
    public final void onNext() {
        // Performs the fragment's fast-forward action, the same path a click on it takes.
        controlsFragment.performAction(controlsFragment.fastForwardAction);
    }

    @Override
    public void onTogglePause() {

        // Pausing resets the play control. Resuming goes through resumePlayback, which also hides
        // the loader and shows the controls.
        if (videoView.isPlaying()) {
            videoView.pause();
            controlsFragment.resetPlayState();
        } else {
            resumePlayback();
        }
    }

    @Override
    public final void onRecovery() {
        // stub
    }

    public final void updateControls() {

        BasePlayerFragment controls = controlsFragment;

        // Shows the pause icon because playback is running. The first row item and the action are
        // then notified so the change is redrawn, and the controls are made visible.
        controls.playAction.setIndex(PlaybackControlsRow.PlayPauseAction.INDEX_PAUSE);
        controls.playbackRowsAdapter.notifyArrayItemRangeChanged(0, 1);
        controls.notifyActionChanged(controls.playAction);

        controls.setControlsVisible(true);
    }
}
