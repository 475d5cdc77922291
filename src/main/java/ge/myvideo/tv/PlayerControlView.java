/*
 * Playback control overlay, added straight to the WindowManager, with a progress bar, elapsed and
 * total times and six buttons inside a ControlBar. Clicks go to the PlayerControlsListener by
 * button id, and each click restarts a ControlHideTimer that calls hide after five seconds.
 * setDuration and setPosition both work in milliseconds on the bar and format times through
 * formatTime into reused builders. show attaches and animates the overlay, hide detaches it, and
 * the visible flag records which of the two ran last.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public final class PlayerControlView extends View implements View.OnClickListener, View.OnKeyListener {

    public PlayerControlView(final Context context, final PlayerControlsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Full-screen translucent system-alert window; FLAG_NOT_TOUCH_MODAL sends touches outside
        // it to windows behind.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH|WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        controlRoot = (RelativeLayout) layoutInflater.inflate(R.layout.player_control_bar, null);
        controlBar = (ControlBar) controlRoot.findViewById(R.id.control_bar);
        progressBar = (ProgressBar) controlRoot.findViewById(R.id.playback_progress);

        currentTimeText = (TextView) controlRoot.findViewById(R.id.current_time);
        totalTimeText = (TextView) controlRoot.findViewById(R.id.total_time);

        rewind30Button = (ImageButton) controlRoot.findViewById(R.id.rewind30);
        rewind5Button = (ImageButton) controlRoot.findViewById(R.id.rewind5);

        playPauseButton = (ImageButton) controlRoot.findViewById(R.id.playpause);

        forward5Button = (ImageButton) controlRoot.findViewById(R.id.forward5);
        forward30Button = (ImageButton) controlRoot.findViewById(R.id.forward30);

        exitButton = (ImageButton) controlRoot.findViewById(R.id.exit);

        hideTimer = new ControlHideTimer(this);

        // The bar starts INVISIBLE rather than GONE, so it keeps its layout space until show
        // reveals it.
        controlRoot.setVisibility(View.INVISIBLE);
        wrapper = new FrameLayout(this.context);
        wrapper.addView(controlRoot);
        controlRoot.setVisibility(View.INVISIBLE);

        totalTimeText.setTypeface(TvApplication.getTypeface(3));
        currentTimeText.setTypeface(TvApplication.getTypeface(3));

        final int tintColor = getResources().getColor(R.color.text_red);
        // The progress layer becomes a red fill clipped from the left; a ClipDrawable shows a
        // share of its width set by its level, so the fill grows with progress. The cast below
        // needs the layout's progress drawable to be a LayerDrawable.
        final ClipDrawable progressTintDrawable = new ClipDrawable(new ColorDrawable(tintColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        ((LayerDrawable) progressBar.getProgressDrawable()).setDrawableByLayerId(android.R.id.progress, progressTintDrawable);

        rewind30Button.setOnClickListener(this);
        rewind5Button.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        forward5Button.setOnClickListener(this);
        forward30Button.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // onKey returns false for every key, so these listeners never consume keys and focus moves
        // and clicks work as usual.
        rewind30Button.setOnKeyListener(this);
        rewind5Button.setOnKeyListener(this);
        playPauseButton.setOnKeyListener(this);
        forward5Button.setOnKeyListener(this);
        forward30Button.setOnKeyListener(this);
        exitButton.setOnKeyListener(this);

    }

    private final Context context;
    private ViewGroup controlRoot, wrapper;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    ProgressBar progressBar;

    TextView currentTimeText;
    TextView totalTimeText;

    ControlBar controlBar;

    ImageButton playPauseButton;
    ImageButton rewind30Button;
    ImageButton rewind5Button;

    ImageButton forward30Button;
    ImageButton forward5Button;

    ImageButton exitButton;

    private final PlayerControlsListener listener;

    CountDownTimer hideTimer;

    boolean visible = false;

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        return false;
    }

    public final void setDuration(final int millis) {
        // A zero or negative duration hides the total time and the progress bar.
        if (millis <= 0) {
            totalTimeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            totalTimeText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            formatTime(millis / 1000, totalTimeBuilder);
            totalTimeText.setText(totalTimeBuilder.toString());

            // Max is in milliseconds, so setPosition can pass its millisecond value straight to
            // setProgress.
            progressBar.setMax(millis);
        }
    }

    public final void setPosition(final int millis) {
        // Positions under one second are ignored: neither the text nor the bar moves for them.
        if (millis >= 1000) {
            final int seconds = millis / 1000;
            // lastSecond caches the shown second, so the text is reformatted only when the whole
            // second changes, however often positions arrive.
            if (seconds != lastSecond) {
                lastSecond = seconds;
                formatTime(lastSecond, currentTimeBuilder);
                currentTimeText.setText(currentTimeBuilder.toString());
            }

            progressBar.setProgress(millis);
        }
    }

    /**
     * Starts at 0; setPosition only compares it against values of 1 or more, so the first update
     * always writes the text.
     */
    int lastSecond;

    /**
     * Reused builders; formatTime clears each one before writing.
     */
    StringBuilder totalTimeBuilder = new StringBuilder();
    StringBuilder currentTimeBuilder = new StringBuilder();

    // formats seconds as [h:]mm:ss
    private static void formatTime(final int seconds, final StringBuilder sb) {
        // Example: 3725 s gives minutes 62, hours 1, secs 5 and min 2, so "1:02:05"; without hours
        // the minutes are not padded, so 65 s gives "1:05".
        final int minutes = seconds / 60;
        final int hours = minutes / 60;
        final int secs = seconds - minutes * 60;
        final int min = minutes - hours * 60;

        sb.setLength(0);
        if (hours > 0) {
            sb.append(hours).append(':');
            if (min < 10) {
                sb.append('0');
            }
        }
        sb.append(min).append(':');
        if (secs < 10) {
            sb.append('0');
        }
        sb.append(secs);
    }

    public final void show() {
        // Expects the wrapper detached; adding an already attached view makes WindowManager throw.
        windowManager.addView(wrapper, layoutParams);

        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
        animation.setDuration(500);
        controlRoot.setVisibility(View.VISIBLE);
        controlRoot.startAnimation(animation);
        // Starting the hide timer here makes an untouched bar disappear after five seconds.
        hideTimer.start();
        visible = true;
    }

    public final boolean isShowing() {
        return visible;
    }

    public final void hide() {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_bottom);
        animation.setDuration(1000);
        controlRoot.startAnimation(animation);
        visible = false;
        // Cancelling keeps a pending countdown from calling hide again on a bar that is already
        // hidden.
        hideTimer.cancel();
        try {
            windowManager.removeViewImmediate(wrapper);
        } catch (final IllegalArgumentException e) {
            // ignore exception
        }
    }

    @Override
    public final void onClick(final View clickedView) {
        switch (clickedView.getId()) {
            case R.id.rewind30:
                listener.seekBackLong();
                break;
            case R.id.rewind5:
                listener.seekBackShort();
                break;
            case R.id.playpause:
                listener.togglePlayPause();
                break;
            case R.id.forward5:
                listener.seekForwardShort();
                break;
            case R.id.forward30:
                listener.seekForwardLong();
                break;
            case R.id.exit:
                listener.closePlayer();
                break;
        }
        // Any click, even one whose id matches no case, starts the five-second countdown again, so
        // the bar stays up while buttons are in use.
        hideTimer.start();
    }

    public final void showPlayButton() {
        // onClick never changes this icon; the caller picks play or pause to match the player
        // state.
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.c_play));
    }

    public final void showPauseButton() {
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.c_pause));
    }
}
