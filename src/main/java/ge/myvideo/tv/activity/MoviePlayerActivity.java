/*
 * Plays one movie in a VideoView: it requests the stream address over the network, then drives
 * playback from keys, touch, joystick or pointer motion, a remote helper and a time-picker seek
 * dialog. The static movie and mediaInfo must be set through setMovie and setMediaInfo before
 * launch, because initialize, onPrepared, applyMovieInfo and onKeyUp read them. The mode field
 * decides how onKeyDown and onKeyUp treat each key, and applyMovieInfo is what first switches it
 * to play. Controls are shown and hidden by posting showTask and hideTask on the video view
 * through scheduleHide. Playback errors from a fixed list finish the activity with an "error"
 * extra of 4.
 */
package ge.myvideo.tv.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import az.myvideo.tv.R;

import com.android.volley.toolbox.NetworkImageView;

import ge.myvideo.tv.Config;
import ge.myvideo.tv.library.b.Movie;
import ge.myvideo.tv.library.b.MediaItem;
import ge.myvideo.tv.library.c.ArgBuilder;
import ge.myvideo.tv.library.c.DialogBuilder;
import ge.myvideo.tv.library.c.Logger;
import ge.myvideo.tv.library.core.AppUtils;
import ge.myvideo.tv.library.core.Strings;
import ge.myvideo.tv.library.d.PlayerCallback;
import ge.myvideo.tv.library.h.KeyCodes;
import ge.myvideo.tv.library.h.RemoteHelper;
import ge.myvideo.tv.library.h.RemoteListener;
import ge.myvideo.tv.library.h.RemoteSetup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MoviePlayerActivity extends TvBaseActivity implements
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        View.OnClickListener,
        View.OnTouchListener,
        PlayerCallback, RemoteListener {
    /**
     * Shared by every instance and set by setMovie. If it is still null when initialize runs,
     * fetchStream fails on m.fileId.
     */
    static Movie movie = null;
    private static MediaItem mediaInfo = null;
    AlertDialog rewindDialog;
    ImageButton playPauseButton;
    View rootView;
    RelativeLayout detailsLayout;
    VideoView videoView;
    private NetworkImageView thumbView;
    /**
     * Starts as MODE_PAUSE. In that mode onKeyDown and onKeyUp handle no keys themselves, and
     * onGenericMotionEvent returns false, until applyMovieInfo switches to MODE_PLAY.
     */
    int mode;
    NumberPicker.OnValueChangeListener leftPickerListener;
    NumberPicker.OnValueChangeListener centerPickerListener;
    NumberPicker activePicker;
    RemoteHelper remoteHelper;
    private View bufferingView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView progressView;
    private TextView eventCountView;
    private SeekBar progressView2;
    /**
     * Holds the repeat count of the last left/right or rewind/fast-forward key-down, multiplied by
     * 9 for the media keys. onKeyUp seeks by this many seconds, and falls back to 60 seconds when
     * it is zero.
     */
    private int rewindStep;
    private long lastTouchTime;
    /**
     * The three mode values only need to stay distinct, because mode is compared against them with
     * ==.
     */
    int MODE_PLAY = 1;
    private int MODE_SEEK = 2;
    int MODE_PAUSE = 3;
    /**
     * Becomes true only in onPrepared on the VideoView path. onRestart, onResume and
     * resumePlayback start playback only once it is set.
     */
    private Boolean prepared = false;

    /**
     * layoutId, fullScreen, currentActivity and screenName come from TvBaseActivity. Starting in
     * pause mode keeps key handling off until the media is ready.
     */
    public MoviePlayerActivity() {
        mode = MODE_PAUSE;
        layoutId = R.layout.activity_movies_player;
        fullScreen = true;
        screenName = "MoviePlayer Activity";
    }

    /**
     * initialize dereferences every view found here, so binding must come first.
     */
    @Override
    protected final void bindViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoPlayer);
        detailsLayout = (RelativeLayout) findViewById(R.id.rlVideoDetails);
        thumbView = (NetworkImageView) findViewById(R.id.ivVideoThumb);
        titleView = (TextView) findViewById(R.id.tvVideoTitleMain);
        subtitleView = (TextView) findViewById(R.id.tvVideoTitleSub);
        titleView.setTypeface(AppUtils.getTypeface(0));
        subtitleView.setTypeface(AppUtils.getTypeface(Typeface.NORMAL));
        progressView = (TextView) findViewById(R.id.tvVideoProgress);
        progressView2 = (SeekBar) findViewById(R.id.sbVideoProgress);
        eventCountView = (TextView) findViewById(R.id.tvEventCount);
        rootView = findViewById(R.id.Root);
        bufferingView = findViewById(R.id.llFullBuffering);
        playPauseButton = (ImageButton) findViewById(R.id.playpause);
    }

    /**
     * All listeners are wired before fetchStream is queued, so the remote helper, the seek bar and
     * the media callbacks are in place before any response or prepare event arrives.
     */
    @Override
    protected final void initialize() {
        rootView.setOnTouchListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        playPauseButton.setOnClickListener(this);
        currentActivity = this;
        Logger.log("WE ARE DOOMED");

        progressView2.setOnSeekBarChangeListener(new SeekBarListener(this));

        Logger.log(getResources().getString(R.string.please_wait));
        remoteHelper = RemoteHelper.attach(this, rootView, 6);
        remoteHelper.setupSequences();
        remoteHelper.setupKeys();
        remoteHelper.setListener(new ProgressChangeListener(this));
        RemoteSetup.with(this, this).start(ArgBuilder.of(2));
        fetchStream(movie);
    }

    /**
     * Extends the base behaviour by also showing the full-screen buffering view.
     */
    @Override
    public final void showBuffering() {
        super.showBuffering();
        bufferingView.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the buffering view, it makes rootView visible again.
     */
    @Override
    public final void hideBuffering() {
        super.hideBuffering();
        bufferingView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The request URL is AppUtils.getUrl(14) followed by the movie's fileId. A successful response
     * goes to FetchStreamCallback. A failure hides buffering and passes the error text to
     * reportTitle.
     */
    private void fetchStream(Movie m) {
        new StringBuilder().append("fetchUrl:").append(AppUtils.getUrl(14)).append(m.fileId);
        AppUtils.getRequestQueue().add(new com.android.volley.toolbox.u(AppUtils.getUrl(14) + m.fileId,
                new FetchStreamCallback(this), new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        hideBuffering();
                        reportTitle(String.valueOf(error));
                    }
                }, (byte) 0));
    }
    /**
     * Acts only in play mode on SDK 12 or later. A joystick move, pointer hover or scroll that
     * arrives while video is playing calls scheduleHide(0) and is consumed. Other events go to
     * super. Outside play mode the method returns false without calling super.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean handled;

        if (mode == MODE_PLAY && Build.VERSION.SDK_INT > 11) {
            if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0
                    && event.getAction() == MotionEvent.ACTION_MOVE
                    && videoView != null && videoView.isPlaying()) {
                scheduleHide(0);
                handled = true;
            } else if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_HOVER_MOVE:
                        if (videoView != null && videoView.isPlaying()) {
                            scheduleHide(0);
                            handled = true;
                        } else
                            handled = super.onGenericMotionEvent(event);
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        if (videoView != null && videoView.isPlaying()) {
                            scheduleHide(0);
                            handled = true;
                        } else
                            handled = super.onGenericMotionEvent(event);
                        break;
                    default:
                        handled = super.onGenericMotionEvent(event);
                        break;
                }
            } else
                handled = super.onGenericMotionEvent(event);
        } else
            handled = false;
        return handled;
    }

    /**
     * Any touch on the root view calls scheduleHide(0) and records the time. It returns false so
     * the touch still reaches other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long currentTime = new Date().getTime();

        if (videoView != null) {
            scheduleHide(0);
        }
        lastTouchTime = currentTime;

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // On API 19 a zero duration hands playback over to MoviePlayerActivityExo
        if (Build.VERSION.SDK_INT == 19 && mp.getDuration() == 0) {
            MoviePlayerActivityExo.setDetails(mediaInfo);
            MoviePlayerActivityExo.setVideo(movie);
            Intent intent = new Intent(this, MoviePlayerActivityExo.class);
            startActivityForResult(intent, MoviesSingleActivity.REQUEST_CODE_PLAYER);
            return;
        }

        // These listeners are attached only on the VideoView path. The hand-off above returns
        // before prepared is set, so this activity's resume paths do not restart playback.
        mp.setOnCompletionListener(new CompletionListener(this));
        mp.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mp.setOnInfoListener(new InfoListener(this));
        // Action "seekToKey" opens the picker dialog driven by keys, and "seekToTouch" opens it
        // with a rewind button. Any other non-null action opens nothing and does not start
        // playback. A null action starts playback at once.
        if (null != getIntent().getAction()) {
            if ("seekToKey".equals(
                    getIntent().getAction())) {
                showRewindDialog(false);
            } else if ("seekToTouch".equals(
                    getIntent().getAction())) {
                showRewindDialog(true);
            }
        } else {
            mp.start();
        }
        prepared = true;
        // When KeyCodes reports that a size callback is needed, VideoSizeListener is registered in
        // place of calling applyMovieInfo directly.
        if (KeyCodes.needsVideoSizeCallback()) {
            mp.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        } else {
            applyMovieInfo();
        }
    }

    /**
     * The subtitle line avoids repeating the movie name. If the media title equals movie.title,
     * ignoring case and surrounding spaces (for example " Foo " and "foo"), the media subtitle is
     * shown; otherwise movie.title is shown. The seek bar max is the duration in milliseconds, so
     * seek bar progress and seekTo use the same unit.
     */
    final void applyMovieInfo() {
        thumbView.setImageUrl(mediaInfo.getThumbnail(), AppUtils.getImageLoader());
        titleView.setText(Html.fromHtml(mediaInfo.getTitle()));
        if (mediaInfo.getTitle().trim().toLowerCase(Locale.US)
                .equalsIgnoreCase(movie.title.toLowerCase(Locale.US).trim())) {
            subtitleView.setText(Html.fromHtml(mediaInfo.getSubtitle()));
        } else {
            subtitleView.setText(Html.fromHtml(movie.title));
        }

        int duration = videoView.getDuration();
        progressView2.setMax(duration);
        hideBuffering();
        mode = MODE_PLAY;
        scheduleHide(500);
        reportTitle(mediaInfo.getSubtitle() + " : " + movie.title);

    }

    /**
     * The second argument is a count of values, and the picker range becomes 0 to count-1. For
     * example, 60 gives 0..59. A current value above the new maximum is lowered first. A count of
     * 1 gives a maximum of 0, and the picker is hidden.
     */
    static void setupPicker(NumberPicker p, int minValue) {
        int maxValue = minValue - 1;
        int value = p.getValue();
        new StringBuilder().append("minVal0|maxValue").append(maxValue).append("|value").append(value);
        p.setMinValue(0);
        if (maxValue < value) {
            p.setValue(maxValue);
        }
        if (maxValue == 0) {
            p.setVisibility(View.GONE);
        } else {
            p.setVisibility(View.VISIBLE);
        }
        p.setMaxValue(maxValue);
    }

    private void showRewindDialog(boolean withoutDialog) {
        mode = MODE_SEEK;
        int duration = videoView.getDuration();
        int value = videoView.getCurrentPosition();

        // Splits the current position in milliseconds into hours, minutes and seconds. For
        // example, 3,725,000 ms gives 1 h, 2 min, 5 s.
        final int h = (int) Math.floor(value / (60 * 60 * 1000));
        final int min = (int) Math.floor((value % (60 * 60 * 1000)) / (60 * 1000));
        final int sec = (int) Math.floor((value % (60 * 1000)) / 1000);

        // Each limit is the duration part plus one, because setupPicker takes a count. For a
        // duration of 5,400,000 ms (1 h 30 min), maxH is 2, maxMin is 31 and maxSec is 1.
        final int maxH = (int) Math.floor(duration / (60 * 60 * 1000)) + 1;
        final int maxMin = (int) Math.floor((duration % (60 * 60 * 1000)) / (60 * 1000)) + 1;
        final int maxSec = (int) Math.floor((duration % (60 * 1000)) / 1000) + 1;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.rewind_touch, null);

        assert dialog != null;
        final NumberPicker pickerLeft = (NumberPicker) dialog.findViewById(R.id.npRewindDialogLeft);
        final NumberPicker pickerCenter = (NumberPicker) dialog.findViewById(R.id.npRewindDialogCenter);
        final NumberPicker pickerRight = (NumberPicker) dialog.findViewById(R.id.npRewindDialogRight);
        Button rewindButton = (Button) dialog.findViewById(R.id.bRewindDialogRewind);
        // The touch path shows a bold rewind button handled by RewindClickListener. The key path
        // hides the button and relies on RewindKeyListener on the dialog instead.
        if (withoutDialog) {
            rewindButton.setTypeface(AppUtils.getTypeface(Typeface.BOLD));
            rewindButton.setText(Strings.get(18));
            rewindButton.setOnClickListener(new RewindClickListener(this, pickerLeft, pickerCenter, pickerRight));
        } else {
            rewindButton.setVisibility(View.GONE);
        }

        final RewindKeyDialogListener onKeyListener = new RewindKeyDialogListener(this, pickerLeft,
                pickerCenter, pickerRight);
        // All three pickers share the left picker's layout params object with weight 1, which
        // gives them equal widths.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) pickerLeft.getLayoutParams();
        assert layout != null;
        layout.weight = 1.0f;
        pickerLeft.setLayoutParams(layout);
        pickerCenter.setLayoutParams(layout);
        pickerRight.setLayoutParams(layout);

        // The constant is ViewGroup's, reached through DatePicker. It stops each picker's inner
        // children from taking focus.
        pickerRight.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        pickerCenter.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        pickerLeft.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // Turning off wrapping stops scrolling past an end from jumping to the other end.
        pickerLeft.setWrapSelectorWheel(false);
        pickerCenter.setWrapSelectorWheel(false);
        pickerRight.setWrapSelectorWheel(false);

        // The left listener is attached only when the duration reaches one hour (maxH above 1).
        // The center listener is always attached.
        leftPickerListener = new LeftPickerListener(this, pickerCenter, maxMin, pickerRight, maxSec);
        centerPickerListener = new CenterPickerListener(this, pickerLeft, pickerRight, maxSec);
        setupPicker(pickerLeft, maxH);
        // Under one hour, the hour picker is hidden and minutes are limited to the duration's
        // minutes. Seconds are limited only if the duration is also under one minute; otherwise
        // they run 0..59.
        if (maxH == 1) {
            setupPicker(pickerCenter, maxMin);
            if (maxMin == 1) {
                setupPicker(pickerRight, maxSec);
            } else {
                setupPicker(pickerRight, 60);
            }
        } else {
            setupPicker(pickerCenter, 60);
            setupPicker(pickerRight, 60);
            pickerLeft.setValue(h);
            pickerLeft.setOnValueChangedListener(leftPickerListener);
        }
        // Values are set after the ranges, so the new ranges clamp them rather than the picker's
        // previous range.
        pickerCenter.setValue(min);
        pickerRight.setValue(sec);
        pickerCenter.setOnValueChangedListener(centerPickerListener);
        // Playback stays paused while the user picks a time.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        if (withoutDialog) {
            rewindDialog = dialogBuilder.setView(dialog).create();
        } else {
            rewindDialog = dialogBuilder.setView(dialog)
                    .setOnKeyListener(new RewindKeyListener(this,
                            pickerLeft, pickerCenter,
                            onKeyListener, pickerRight)).create();
        }

        // The dismiss listener is attached after show. RewindPostTask is posted on the dialog
        // view, so it runs on a later pass of the message loop, after the dialog has been shown.
        rewindDialog.show();
        rewindDialog.setOnDismissListener(new RewindDismissListener(this));
        dialog.post(new RewindPostTask(this, withoutDialog, pickerLeft,
                pickerCenter, pickerRight, dialog));
    }

    /**
     * Converts seconds to milliseconds relative to the current position. Any result of 0 or less
     * becomes 1 ms. For example, at 30,000 ms, seekBy(-60) gives -30,000, so it seeks to 1. There
     * is no upper clamp.
     */
    private void seekBy(int seconds) {
        int newPosition = videoView.getCurrentPosition();
        seekTo((newPosition += (seconds * 1000)) <= 0 ? 1 : newPosition);
    }

    /**
     * Every seek returns to play mode through resetMode.
     */
    final void seekTo(int position) {
        videoView.seekTo(position);
        resetMode();
    }

    /**
     * Key repeats are dropped entirely: the method returns false without calling super. Keys not
     * handled in play or seek mode fall through to super.onKeyUp.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;

        if (event.getRepeatCount() != 0) {
            return false;
        }

        if (mode == MODE_PLAY) {
            final CancelListener cancelListener = new CancelListener(this);
            final ExitKeyListener exitKeyListener = new ExitKeyListener(this);
            if (KeyCodes.isBack(keyCode)) {
                final AlertDialog dialog = DialogBuilder.build(this, R.string.alert_really_exit)
                        .setPositiveButton(R.string.yes, new ExitConfirmListener(this))
                        .setNegativeButton(R.string.no, cancelListener)
                        .setOnKeyListener(exitKeyListener).create();
                dialog.setOnShowListener(new ExitShowListener(this, dialog));
                dialog.show();

                handled = true;
            } else if (KeyCodes.isChannelUp(keyCode) || KeyCodes.isChannelDown(keyCode)) {
                // The channel keys work on the group of items that contains the current movie. The
                // confirmation is skipped only when that group has exactly one item.
                ArrayList<Movie> items = mediaInfo.getGroupOf(movie).items;
                final int max = items.size() - 1;
                if (max != 0) {
                    final AlertDialog dialog = DialogBuilder.build(this, Strings.get(22))
                            .setPositiveButton("yes", new RewindConfirmListener(this, items, keyCode, max))
                            .setNegativeButton("no", cancelListener)
                            .setOnKeyListener(exitKeyListener).create();
                    dialog.setOnShowListener(new RewindShowListener(this, dialog));
                    dialog.show();
                }
                handled = true;
            } else if (KeyCodes.isLeft(keyCode) || KeyCodes.isRewind(keyCode) ||
                    KeyCodes.isRight(keyCode) || KeyCodes.isFastForward(keyCode)) {
                int tmp = 1;
                if (KeyCodes.isLeft(keyCode) || KeyCodes.isRewind(keyCode)) {
                    tmp = -1;
                }
                // Uses the count stored by the matching key-down. For example, holding
                // fast-forward until the repeat count is 15 stores 135, so the release seeks 135
                // seconds ahead.
                if (this.rewindStep > 0) {
                    final int step = this.rewindStep * tmp;
                    seekBy(step);

                    Logger.log("rewind " + step + " Seconds");
                } else {
                    final int step = 60 * tmp;
                    seekBy(step);
                    Logger.log("rewind " + step + " Seconds");
                }
                scheduleHide(0);
                // Hides the count hint that showSeekHint displayed during the hold.
                this.eventCountView.setVisibility(View.INVISIBLE);
                handled = true;
            } else if (KeyCodes.isGuide(keyCode) ||
                    (KeyCodes.isMenu(keyCode) && event.getRepeatCount() == 0)) {
                showRewindDialog(false);
                handled = true;
            } else if (KeyCodes.isSelect(keyCode) && (event.getRepeatCount() == 0)) {
                enterSeekMode();
                handled = true;
            }
        } else if (mode == MODE_SEEK) {
            if (KeyCodes.isSelect(keyCode) && (event.getRepeatCount() == 0)) {
                seekTo(progressView2.getProgress());
                handled = true;
            } else if (KeyCodes.isBack(keyCode) && (event.getRepeatCount() == 0)) {
                resetMode();
                handled = true;
            }
        }

        if (!handled) {
            handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }

    /**
     * Leaving seek mode clears focus from the seek bar and brings the controls back.
     */
    private void resetMode() {
        mode = MODE_PLAY;
        progressView2.clearFocus();
        scheduleHide(0);
    }

    /**
     * Left and right add one hint second per repeat, while fast-forward and rewind add nine. In
     * seek mode every key-down refreshes the progress text, and handled stays false so the key
     * still reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        if (mode == MODE_PLAY) {
            if (KeyCodes.isPlayPause(keyCode) && event.getRepeatCount() == 0) {
                togglePlayback();
                handled = true;
            } else if (KeyCodes.isRight(keyCode) || KeyCodes.isLeft(keyCode)) {
                int eventCount = event.getRepeatCount();
                showSeekHint(eventCount, keyCode);
                handled = true;
            } else if (KeyCodes.isFastForward(keyCode) || KeyCodes.isRewind(keyCode)) {
                int eventCount = event.getRepeatCount();
                if (eventCount > 0) {
                    eventCount *= 9;
                }
                showSeekHint(eventCount, keyCode);
                handled = true;
            } else if (KeyCodes.isInfo(keyCode) && event.getRepeatCount() == 0) {
                scheduleHide(0);
                handled = true;
            }
        } else if (mode == MODE_SEEK) {
            updateProgress();
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Formats the count as mm:ss; for example, 135 becomes "02:15". A count of 0 or less still
     * resets rewindStep but leaves the view unchanged. Codes 21, 22, 89 and 90 are Android's d-pad
     * left, d-pad right, media rewind and media fast-forward. Gravity 3 and 5 are left and right.
     */
    private void showSeekHint(int eventCount, int keyCode) {
        rewindStep = eventCount;

        if (rewindStep > 0) {
            this.eventCountView.setVisibility(View.VISIBLE);

            final int sec = eventCount % 60;

            int mins = (int) Math.floor(eventCount / 60);
            String minutes;
            if (mins < 10) {
                minutes = "0" + mins;
            } else {
                minutes = String.valueOf(mins);
            }
            minutes += ":";
            if (sec < 10) {
                minutes += "0" + sec;
            } else {
                minutes += sec;
            }
            switch (keyCode) {
                case 21:
                    this.eventCountView.setBackgroundResource(R.drawable.dpad_left);
                    this.eventCountView.setGravity(3);
                    break;
                case 22:
                    this.eventCountView.setBackgroundResource(R.drawable.dpad_right);
                    this.eventCountView.setGravity(5);
                    break;
                case 89:
                    this.eventCountView.setBackgroundResource(R.drawable.media_revind);
                    this.eventCountView.setGravity(3);
                    break;

                case 90:
                    this.eventCountView.setBackgroundResource(R.drawable.media_fast_forward);
                    this.eventCountView.setGravity(5);
                    break;

                default:
                    break;
            }
            this.eventCountView.setText(minutes);
        }
    }

    /**
     * After a pause the button shows the play image, and after a start it shows the pause image.
     * setBackground needs API 16, so older versions use setBackgroundDrawable.
     */
    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            if (Build.VERSION.SDK_INT >= 16)
                playPauseButton.setBackground(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_play));
            else
                playPauseButton.setBackgroundDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_play));
        } else {
            videoView.start();
            if (Build.VERSION.SDK_INT >= 16)
                playPauseButton.setBackground(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_pause));
            else
                playPauseButton.setBackgroundDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.button_rw_pause));
        }
    }

    /**
     * Runs showTask immediately, then removes the pending hide and show posts so the controls stay
     * visible while seeking.
     */
    final void enterSeekMode() {
        showTask.run();
        this.progressView2.requestFocus();
        videoView.removeCallbacks(hideTask);
        videoView.removeCallbacks(showTask);
        mode = MODE_SEEK;
    }

    /**
     * hideTask is always posted 3000 ms ahead, whatever the argument; the argument delays only
     * showTask. Removing the pending hideTask first means each call restarts that 3-second timer.
     */
    private void scheduleHide(int delayMillis) {
        if (videoView != null) {
            videoView.removeCallbacks(hideTask);
            videoView.postDelayed(hideTask, 3000);
            videoView.postDelayed(showTask, delayMillis);
            if (Config.showPlayPause) {
                playPauseButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In seek mode the text follows the seek bar, so it shows the chosen position rather than the
     * playing one. Formatting in UTC turns milliseconds into elapsed time; for example, 3,725,000
     * becomes "01:02:05".
     */
    final void updateProgress() {
        int currentPos = 0;
        if (mode == MODE_PLAY) {
            currentPos = videoView.getCurrentPosition();
        } else if (mode == MODE_SEEK) {
            currentPos = progressView2.getProgress();
        }
        int duration = videoView.getDuration();
        SimpleDateFormat dateFormatNoTime = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        dateFormatNoTime.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.progressView.setText(dateFormatNoTime.format(currentPos) + " - " + dateFormatNoTime.format(duration));
        this.progressView2.setProgress(currentPos);
    }

    /**
     * Resumes playback only if the media was prepared and is not already playing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        scheduleHide(500);
        if (null != videoView && prepared && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onResume() {
        if (null != videoView && prepared) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
        scheduleHide(500);
        super.onResume();
    }

    /**
     * Pausing here lets onRestart and onResume start playback again later.
     */
    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }

    /**
     * Removes the posted control tasks so they do not run while the activity is stopped.
     */
    @Override
    public void onStop() {
        videoView.removeCallbacks(hideTask);
        videoView.removeCallbacks(showTask);
        hideBuffering();
        super.onStop();
    }

    /**
     * Must be called before the activity starts, since initialize fetches this movie's stream.
     */
    public static void setMovie(Movie mv) {
        movie = mv;
    }

    public static void setMediaInfo(MediaItem media) {
        mediaInfo = media;
    }

    /**
     * For the listed what/extra pairs, it resets the player and finishes with RESULT_OK and
     * "error" set to 4, then returns true. Any other error returns false, which leaves the error
     * to the VideoView's own handling.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        boolean forwardResult;

        // Known playback failures end the activity with an error result
        if (what == Integer.MIN_VALUE
                || extra == Integer.MIN_VALUE
                || (what == 0 && extra == 0)
                || what == MediaPlayer.MEDIA_ERROR_SERVER_DIED
                || (what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                && extra == -1)
                || (what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                && extra == 1001)
                || (what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                && extra == MediaPlayer.MEDIA_ERROR_IO)
                || what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            new StringBuilder().append("catched error what").append(what)
                    .append("extra").append(extra);
            forwardResult = true;
        } else {
            new StringBuilder().append("error what").append(what)
                    .append("extra").append(extra);
            forwardResult = false;
        }

        if (forwardResult) {
            mp.reset();
            Intent intent = new Intent();
            intent.putExtra("error", 4);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return forwardResult;
    }

    /**
     * Both PlayerCallback outcomes, success and cancel, end here.
     */
    private void resumePlayback() {
        if (null != videoView && prepared) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
        scheduleHide(500);
    }

    @Override
    public void onClick(View v) {
        togglePlayback();
    }

    @Override
    public final void onSuccess() {
        System.out.println("MoviePlayerActivity.onSuccess");
        resumePlayback();
    }

    @Override
    public final void onCancel(String client_id) {
        System.out.println("MoviePlayerActivity.onCancel");
        resumePlayback();
    }

    /**
     * The remote's long and short presses seek 180 and 60 seconds respectively. eventCount is
     * ignored.
     */
    @Override
    public final void onRewindLong(int eventCount) {
        seekBy(-3 * 60);
    }

    @Override
    public final void onRewindShort() {
        seekBy(-60);
    }

    @Override
    public final void onForwardLong(int eventCount) {
        seekBy(3 * 60);
    }

    @Override
    public final void onForwardShort() {
        seekBy(60);
    }

    @Override
    public final void onIdle() {
    }

    /**
     * Unlike togglePlayback, this does not change the play/pause button image.
     */
    @Override
    public final void onToggle() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /**
     * Both tasks are created when each instance is initialised, before the constructor body runs.
     * scheduleHide, enterSeekMode and onStop post or remove them on the video view.
     */
    Runnable hideTask = new HideControlsTask2(this);
    Runnable showTask = new ShowControlsTask(this);
}
