/*
 * Plays one movie full screen. setupViews requests the stream address for the static video; once
 * the player reports it is prepared, the controls, title and progress bar are shown. Keys, touch,
 * joystick and remote commands all feed a few helpers: seekBy and seekTo move the position,
 * togglePlayPause flips play and pause, and showControls reschedules the hide and progress-refresh
 * tasks on the player's handler. An int state field switches between idle, playing and seeking,
 * and the key and generic motion handlers act only in the playing or seeking state. onStop
 * releases the player, and onRestart builds a new one and fetches the stream again.
 */
package ge.myvideo.tv.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.android.volley.s;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.u;
import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.d_2;

import ge.myvideo.tv.Config;
import ge.myvideo.tv.library.callback.PlayerCallback;
import ge.myvideo.tv.library.core.AppUtils;
import ge.myvideo.tv.library.core.Strings;
import ge.myvideo.tv.library.helper.KeyCodes;
import ge.myvideo.tv.library.helper.RemoteHelper;
import ge.myvideo.tv.library.helper.RemoteListener;
import ge.myvideo.tv.library.helper.RemoteSetup;
import ge.myvideo.tv.library.model.MediaItem;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.Session;
import ge.myvideo.tv.library.player.VideoPlayer;
import ge.myvideo.tv.library.util.ArgBuilder;
import ge.myvideo.tv.library.util.DialogBuilder;
import ge.myvideo.tv.library.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MoviePlayerActivityExo extends TvBaseActivity
        implements View.OnClickListener, View.OnTouchListener, com.google.android.exoplayer.h, PlayerCallback,
        RemoteListener {

    /**
     * Set through setVideo before launch and shared by every instance. fetchStream, updateInfo,
     * onPlayerPrepared and the playlist key handling all read it.
     */
    static Movie video;
    /**
     * Set through setDetails. It supplies the thumbnail, title, subtitle and the playlist used by
     * the previous and next keys.
     */
    private static MediaItem details;
    ImageButton playPauseButton;
    VideoPlayer player;
    RelativeLayout detailsLayout;
    /**
     * Posted 3000 ms ahead on the player's handler by showControls and removed first on every
     * call, so each showControls call restarts the 3-second countdown.
     */
    Runnable hideControlsTask = new HideControlsTask(this);
    Runnable refreshProgressTask = new RefreshProgressTask(this);
    /**
     * Screen mode: it starts idle (3), becomes playing (1) in onPlayerPrepared, becomes seeking
     * (2) in enterSeekMode, and returns to playing in resetState.
     */
    int state, idleState = 3;
    View rootView;
    RemoteHelper overlay;
    private NetworkImageView thumbView;
    private TextView titleView, subtitleView, progressTextView, eventCountView;
    private View bufferingView;
    private SeekBar progressBar;
    private int playingState = 1, seekingState = 2;
    private long lastTouchTime;
    /**
     * Set to true only in onPlayerPrepared and cleared in onRestart, so onResume, onRestart and
     * resumeIfNeeded start playback only on a player that has been prepared.
     */
    private Boolean resumeOnReady = false;
    /**
     * Pending seek in seconds, taken from the last seek-key key-down. onKeyUp uses it and falls
     * back to 60 seconds when it is 0.
     */
    private int seekStep;

    /**
     * Fills in the base-activity settings (layout, fullscreen mode and screen name); playback
     * begins in the idle state.
     */
    public MoviePlayerActivityExo() {
        layoutId = R.layout.activity_movies_player;
        fullscreen = true;
        screenName = "MoviePlayer Activity";
        state = idleState;
    }

    @Override
    protected final void bindViews() {
        detailsLayout = (RelativeLayout) findViewById(R.id.rlVideoDetails);

        thumbView = (NetworkImageView) findViewById(R.id.ivVideoThumb);
        titleView = (TextView) findViewById(R.id.tvVideoTitleMain);
        subtitleView = (TextView) findViewById(R.id.tvVideoTitleSub);
        titleView.setTypeface(AppUtils.getTypeface(0));
        subtitleView.setTypeface(AppUtils.getTypeface(0));
        progressTextView = (TextView) findViewById(R.id.tvVideoProgress);
        progressBar = (SeekBar) findViewById(R.id.sbVideoProgress);
        eventCountView = (TextView) findViewById(R.id.tvEventCount);

        rootView = findViewById(R.id.Root);
        bufferingView = findViewById(R.id.llFullBuffering);
        playPauseButton = (ImageButton) findViewById(R.id.playpause);


        // Built here, and built again in onRestart after onStop has released it and set the field
        // to null.
        player = new VideoPlayer(this,
                (VideoSurfaceView) findViewById(R.id.mvVideoPlayer));
    }

    @Override
    protected final void setupViews() {
        rootView.setOnTouchListener(this);
        playPauseButton.setOnClickListener(this);
        listener = this;
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        Logger.log(getResources().getString(R.string.please_wait));

        overlay = RemoteHelper.create(this, rootView, 6);
        overlay.init();
        overlay.enable();
        overlay.setListener(new ControllerCallback(this));
        RemoteSetup.create(this, this).start(ArgBuilder.build(2));

        // The stream request starts as soon as the views are set up, so video must already be set.
        fetchStream(video);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        // Adds the full-screen buffering view to the base loading behaviour; hideLoading hides it
        // again and makes the root view visible.
        bufferingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        bufferingView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The request URL is the base URL, then the movie id, then the session key. prepareSession
     * runs first so Session.getKey reflects it. StreamResponseListener handles the reply; a failed
     * request takes the loading view away and shows the error as the title.
     */
    private void fetchStream(Movie stream) {
        new StringBuilder("fetchUrl:").append(AppUtils.getUrl(14)).append(stream.id);
        s fetchQueue = AppUtils.getRequestQueue();

        String baseUrl = AppUtils.getUrl(14);
        int streamId = stream.id;
        AppUtils.prepareSession();
        String fetchUrl =
                baseUrl + streamId +
                        "&ses_key=" + Session.getKey();

        StreamResponseListener cb = new StreamResponseListener(this, this);
        u fetchRequest = new u(fetchUrl
                , cb, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // A network failure ends loading and shows the error's text as the title;
                        // state is not changed.
                        hideLoading();
                        showTitle(String.valueOf(error));
                    }
                }, (byte) 0);

        fetchQueue.a(fetchRequest);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        // Acts only while playing and on API levels above HONEYCOMB_MR1. In any other case the
        // event is reported as unhandled without reaching the superclass.
        if (state == playingState && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Joystick movement while playing shows the controls
            if ((ev.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0 &&
                    ev.getAction() == MotionEvent.ACTION_MOVE &&
                    player != null && player.isPlaying()) {
                showControls(0);
                return true;
            }
            // Pointer hover or scroll while playing shows the controls
            if ((ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_HOVER_MOVE:
                    case MotionEvent.ACTION_SCROLL:
                        if (player != null && player.isPlaying()) {
                            showControls(0);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Any other motion while playing goes to the default handling.
            return super.onGenericMotionEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Any touch shows the controls once a player exists. Returning false lets other handlers
        // still receive the event, and lastTouchTime is only recorded here.
        Date now = new Date();
        long nowMillis = now.getTime();
        if (player != null)
            showControls(0);
        lastTouchTime = nowMillis;
        return false;
    }

    private void seekBy(int time) {
        // Converts the offset in seconds to a target in milliseconds. For example, at 30000 ms
        // seekBy(-60) gives -30000, which the check below clamps to 1.
        int msec = player.getCurrentPosition();
        msec += time * 1000;
        // Keep the target position above zero
        if (msec <= 0)
            msec = 1;
        seekTo(msec);
    }

    final void seekTo(int msec) {
        // Every seek, whether from keys, the remote or the seek bar, ends in resetState, which
        // puts the screen in playing mode and restarts the controls timer.
        player.seekTo(msec);
        resetState();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the first key-up of a press is handled; auto-repeat releases are reported as
        // unhandled without reaching the superclass.
        if (event.getRepeatCount() != 0) {
            return false;
        }
        if (state == playingState) {
            final CancelClickListener handleCancelClick =
                    new CancelClickListener(this);
            final DialogKeyListener handleOnKeyPress =
                    new DialogKeyListener(this);
            if (KeyCodes.isBack(keyCode)) {
                // Back opens a yes/no confirmation. Yes goes to ExitClickListener, no goes to the
                // shared CancelClickListener, and DialogKeyListener receives keys while the dialog
                // is open.
                AlertDialog exitDialog = DialogBuilder.fromResource(this, R.string.alert_really_exit).setPositiveButton(R.string.yes, new ExitClickListener(this)).setNegativeButton(R.string.no, handleCancelClick).setOnKeyListener(handleOnKeyPress).create();
                exitDialog.setOnShowListener(new ExitDialogShowListener(this, exitDialog));
                exitDialog.show();
                return true;
            } else if (KeyCodes.isPrevious(keyCode)
                    || KeyCodes.isNext(keyCode)) {
                // Previous and next open a confirmation whose yes button gets the playlist, the
                // key code and the last index. No dialog appears when the playlist has exactly one
                // item, and the key is consumed either way.
                ArrayList<Movie> playlist = details.getPlaylist(video).items;
                final int playlistEnd = playlist.size() - 1;
                if (playlistEnd != 0) {
                    AlertDialog seekChoice = DialogBuilder.fromText(this, Strings.get(22)).setPositiveButton("yes", new SeekChoiceClickListener(this, playlist, keyCode, playlistEnd)).setNegativeButton("no", handleCancelClick).setOnKeyListener(handleOnKeyPress).create();
                    seekChoice.setOnShowListener(new SeekChoiceDialogShowListener(this, seekChoice));
                    seekChoice.show();
                }
                return true;
            } else if (KeyCodes.isLeft(keyCode)
                    || KeyCodes.isRewind(keyCode)
                    || KeyCodes.isRight(keyCode)
                    || KeyCodes.isFastForward(keyCode)) {
                // Left and rewind give -1, right and fast-forward +1. Holding right until seekStep
                // reaches 30 seeks 30 s ahead on release. A single tap got seekStep 0 from its
                // key-down, so it seeks 60 s.
                int direction = KeyCodes.isLeft(keyCode) || KeyCodes.isRewind(keyCode) ? -1 : 1;
                if (seekStep > 0) {
                    seekBy(direction * seekStep);
                    Logger.log("rewind " + direction * seekStep + " Seconds");
                } else {
                    seekBy(direction
                            * 60);
                    Logger.log("rewind " + direction * 60 + " Seconds");
                }
                showControls(0);
                // Hides the seek-amount overlay that showSeekOverlay displayed during the hold.
                eventCountView.setVisibility(View.INVISIBLE);
                return true;
            } else if (KeyCodes.isUp(keyCode)
                    || KeyCodes.isDown(keyCode)
                    && event.getRepeatCount() == 0) {
                return true;
            } else if (KeyCodes.isSelect(keyCode)
                    && event.getRepeatCount() == 0) {
                // Select in playing mode hands the D-pad over to the progress bar.
                enterSeekMode();
                return true;
            }
        } else if (state == seekingState) {
            if (KeyCodes.isSelect(keyCode) &&
                    event.getRepeatCount() == 0) {
                // Select while seeking jumps to the bar's value, which is in milliseconds because
                // updateInfo sets its maximum to the duration. Back leaves without seeking. Both
                // paths go through resetState.
                seekTo(progressBar.getProgress());
                return true;
            } else if (KeyCodes.isBack(keyCode)
                    && event.getRepeatCount() == 0) {
                resetState();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void resetState() {
        // Returns to playing mode, takes focus off the progress bar so it no longer holds the
        // D-pad, and shows the controls.
        state = playingState;
        progressBar.clearFocus();
        showControls(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down handles play/pause on the first press only. For seek keys it turns the growing
        // repeat count into a step shown on screen; the actual seek happens in onKeyUp.
        if (state == playingState) {
            if (KeyCodes.isPlayPause(keyCode) &&
                    event.getRepeatCount() == 0) {
                togglePlayPause();
                return true;
            } else if (KeyCodes.isRight(keyCode)
                    || KeyCodes.isLeft(keyCode)) {
                //process here accelerated key events
                showSeekOverlay(
                        event.getRepeatCount(),
                        keyCode);
                return true;
            } else if (KeyCodes.isFastForward(keyCode)
                    || KeyCodes.isRewind(keyCode)) {
                //process here accelerated key events
                showSeekOverlay(
                        event.getRepeatCount()
                                * 9,
                        keyCode);
                return true;
            } else if (KeyCodes.isMenu(keyCode)
                    && event.getRepeatCount() == 0) {
                showControls(0);
                return true;
            }
        } else if (state == seekingState) {
            // While seeking, each key-down refreshes the time text from the progress bar's value.
            updateProgressText();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showSeekOverlay(int step, int keyCode) {
        // Stores the step as the pending seek in seconds and, when it is positive, shows it as
        // MM:SS; step 125 gives 2 minutes and 5 seconds, shown as 02:05. The key code picks the
        // background and the left or right alignment; other codes keep the previous ones. A step
        // of 0 only resets seekStep and leaves the view as it was.
        seekStep = step;
        if (step > 0) {
            eventCountView.setVisibility(View.VISIBLE);
            int seconds = step % 60;
            int minutes = (int) Math.floor(step / 60);
            String time = "";
            time += (minutes < 10) ? "0" + minutes : String.valueOf(minutes); //MM
            time += ":"; //MM:
            time += (seconds < 10) ? "0" + seconds : seconds; //MM:SS
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    eventCountView.setBackgroundResource(R.drawable.dpad_left);
                    eventCountView.setGravity(Gravity.LEFT);
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    eventCountView.setBackgroundResource(R.drawable.dpad_right);
                    eventCountView.setGravity(Gravity.RIGHT);
                    break;
                }
                case 89: {
                    eventCountView.setBackgroundResource(R.drawable.media_revind);
                    eventCountView.setGravity(Gravity.LEFT);
                    break;
                }
                case 90: {
                    eventCountView.setBackgroundResource(R.drawable.media_fast_forward);
                    eventCountView.setGravity(Gravity.RIGHT);
                    break;
                }
                default:
                    break;
            }
            eventCountView.setText(time);
        }

    }

    private void togglePlayPause() {
        // The button shows the action the next press will perform: pausing switches it to the play
        // image, and starting switches it to the pause image. setBackground needs API 16, so older
        // versions use setBackgroundDrawable.
        if (player.isPlaying()) {
            player.pause();
            if (Build.VERSION.SDK_INT >= 16) {
                //noinspection deprecation
                playPauseButton.setBackground(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_play));
            } else {
                //noinspection deprecation
                playPauseButton.setBackgroundDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_play));
            }
        } else {
            player.start();
            if (Build.VERSION.SDK_INT >= 16) {
                //noinspection deprecation
                playPauseButton.setBackground(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_pause));
            } else {
                //noinspection deprecation
                playPauseButton.setBackgroundDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_pause));
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void updateInfo() {
        // Fills the thumbnail and titles from details, then sets the seek bar's maximum to the
        // player duration so that progress values are in milliseconds.
        thumbView.a(details.getThumbUrl(),
                AppUtils.getImageLoader());
        titleView.setText(Html.fromHtml(details.getTitle()));
        // If the details title matches the movie title, ignoring case and surrounding spaces, the
        // details subtitle is shown instead of repeating the title; otherwise the movie title
        // becomes the subtitle.
        if (details.getTitle().trim().toLowerCase(Locale.US).equalsIgnoreCase(
                video.title.toLowerCase(Locale.US).trim())) {
            subtitleView.setText(Html.fromHtml(details.getSubtitle()));
        } else {
            subtitleView.setText(Html.fromHtml(video.title));
        }
        int duration = player.getDuration();
        progressBar.setMax(duration);
    }

    @SuppressWarnings("static-access")
    final void enterSeekMode() {
        // Runs refreshProgressTask once now, then focuses the bar and removes both pending tasks,
        // so neither the hide timer nor a queued refresh runs while the user moves the bar.
        // resetState schedules them again.
        refreshProgressTask.run();
        progressBar.requestFocus();
        player.getHandler().removeCallbacks(hideControlsTask);
        player.getHandler().removeCallbacks(refreshProgressTask);
        state = seekingState;
    }

    private void showControls(int delay) {
        // Does nothing without a player. Each call reposts the hide task 3000 ms ahead and posts
        // the progress refresh after delay ms. The play/pause button appears only when
        // Config.showPlayPause is set.
        if (player != null) {
            player.getHandler().removeCallbacks(hideControlsTask);
            player.getHandler().postDelayed(hideControlsTask, 3000L);
            player.getHandler().postDelayed(refreshProgressTask, delay);

            if (Config.showPlayPause)
                playPauseButton.setVisibility(View.VISIBLE);

        }
    }

    final void updateProgressText() {
        // The position comes from the player while playing and from the bar while seeking, and
        // stays 0 when idle. The UTC formatter turns milliseconds into clock text with no local
        // offset: 3725000 ms becomes 01:02:05.
        int progress = 0;
        if (state == playingState)
            progress = player.getCurrentPosition();
        else if (state == seekingState)
            progress = progressBar.getProgress();
        int duration = player.getDuration();
        String elapsedTime = null;
        String totalTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        elapsedTime = sdf.format(progress);
        totalTime = sdf.format(duration);
        progressTextView.setText(elapsedTime + " - " + totalTime);
        progressBar.setProgress(progress);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After onStop the field is null, so a new player is built, the mode goes back to idle,
        // resumeOnReady is cleared and the stream is fetched again. resumeOnReady stays false
        // until onPlayerPrepared sets it.
        if (player == null) {
            player = new VideoPlayer(this,
                    (VideoSurfaceView) findViewById(R.id.mvVideoPlayer));
            state = idleState;
            resumeOnReady = false;
            fetchStream(video);
        }
        showControls(500);
        if (player != null) {
            if (resumeOnReady && !player.isPlaying())
                player.start();
        }
    }

    @Override
    protected void onResume() {
        // Restarts only a prepared player that is not already playing, then shows the controls
        // half a second later.
        if (player != null) {

            if (resumeOnReady && !player.isPlaying())
                player.start();

        }
        showControls(500);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses playback but keeps the player; onStop releases it.
        if (player != null)
            player.pause();
        super.onPause();
    }

    @SuppressWarnings("static-access")
    @Override
    public void onStop() {
        if (player != null) {
            // Pending UI tasks are removed before release so they do not run after the player is
            // gone. Nulling the field tells onRestart to build a new player.
            player.getHandler().removeCallbacks(hideControlsTask);
            player.getHandler().removeCallbacks(refreshProgressTask);
            player.release();
            player = null;
        }
        hideLoading();
        super.onStop();
    }

    /**
     * Static setters: both must be called before the activity starts.
     */
    public static void setVideo(Movie video) {
        MoviePlayerActivityExo.video = video;
    }

    public static void setDetails(MediaItem details) {
        MoviePlayerActivityExo.details = details;
    }

    private void resumeIfNeeded() {
        // Shared by onSuccess and onCancel: it resumes a prepared player that is not playing and
        // shows the controls.
        if (player != null) {
            if (resumeOnReady && !player.isPlaying()) {
                player.start();
            }
        }
        showControls(500);
    }

    @Override
    public void onClick(View v) {
        // Only the play/pause button is registered with this click listener.
        togglePlayPause();
    }

    @Override
    public final void onSuccess() {
        System.out.println("MoviePlayerActivity.onSuccess");
        resumeIfNeeded();
    }

    @Override
    public final void onCancel(String message) {
        System.out.println("MoviePlayerActivity.onCancel");
        resumeIfNeeded();
    }

    @Override
    public final void a(boolean playWhenReady, int playbackState) {
        // playWhenReady is ignored; only playbackState 4 triggers updateInfo, which refreshes the
        // titles and the seek bar maximum from the current duration.
        if (playbackState == 4)
            updateInfo();
    }

    @Override
    public final void onPlayerPrepared() {
        // Marks the player as resumable, fills in the info, removes the buffering view and enters
        // playing mode. It then shows the controls and a title built from the details subtitle and
        // the movie title.
        resumeOnReady = true;
        updateInfo();
        hideLoading();
        state = playingState;
        showControls(500);
        showTitle(details.getSubtitle() + " : " + video.title);
    }

    @Override
    public final void a(d_2 error) {
        // A player error ends loading and shows the error's text as the title, leaving the state
        // as it was.
        hideLoading();
        showTitle(String.valueOf(error));
    }

    @Override
    public final void onRewindLong(int keyCode) {
        // Remote seek commands use fixed steps: 60 s for a short press and 180 s for a long one,
        // backward or forward.
        seekBy(-180);
    }

    @Override
    public final void onRewind() {
        seekBy(-60);
    }

    @Override
    public final void onForwardLong(int keyCode) {
        seekBy(180);
    }

    @Override
    public final void onForward() {
        seekBy(60);
    }

    @Override
    public final void onPlayPause() {
        togglePlayPause();
    }

    /**
     * Stop commands from the remote are ignored.
     */
    @Override
    public final void onStopCommand() {

    }
}
