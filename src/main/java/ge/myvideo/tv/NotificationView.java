/*
 * Full-screen overlay, added straight to the WindowManager, that shows a content title with play
 * and discard buttons and a ten-second countdown. The constructor takes kind, title and video id
 * from the item and builds the hidden layout; show attaches it, plays a sound, animates it in and
 * starts NotificationCountdown, whose ticks update counterText and replay player. Either button,
 * or the countdown running out, ends in dismiss, which frees player and detaches the overlay once
 * the exit animation ends.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.activities.YoutubePlayerActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ContentItem;
import ge.myvideo.tv.library.model2.ContentRecord;

public final class NotificationView extends View implements View.OnClickListener {

    private Context context;

    public NotificationView(final Context context, final Object item) {
        super(context);
        this.context = context;

        this.item = item;


        if (item instanceof ContentItem) {
            final ContentItem f = (ContentItem) item;
            kind = f.getKind();
            title = f.getTitle();
            videoId = f.getVideoId();


        } else {
            // Any item that is not a ContentItem is cast to ContentRecord, so other types throw
            // ClassCastException here.
            final ContentRecord f = (ContentRecord) item;
            kind = f.getKind();
            title = f.getTitle();
            videoId = f.getVideoId();

        }

        // Translucent system-alert window the size of the screen; FLAG_NOT_TOUCH_MODAL lets
        // touches outside it pass to windows behind.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH|WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the FrameLayout wrapper built below is what gets added to the
        // window.
        root = (RelativeLayout) layoutInflater.inflate(R.layout.notification_recieve, null);
        counterText = (TextView) root.findViewById(R.id.tv_counter);
        titleText = (TextView) root.findViewById(R.id.tv_title);
        playButton = (Button) root.findViewById(R.id.ib_play_notification);
        discardButton = (Button) root.findViewById(R.id.bt_discard_notification);
        // This sound is replayed on every countdown tick and stopped and released in dismiss.
        player = MediaPlayer.create(getContext(), R.raw.camera_focus);
        countdown = new NotificationCountdown(this);
        discardButton.setOnClickListener(new DiscardClickListener(this));
        playButton.setOnClickListener(this);

        root.setVisibility(View.GONE);
        wrapper = new FrameLayout(context);
        // root stays GONE inside the wrapper until show makes it visible and animates it in.
        wrapper.addView(root);
        root.setVisibility(View.GONE);

        titleText.setText(title);
        titleText.setTypeface(TvApplication.getTypeface(2));
        playButton.setTypeface(TvApplication.getTypeface(2));
        discardButton.setTypeface(TvApplication.getTypeface(2));
    }

    private ViewGroup root, wrapper;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    /**
     * counterText, player and countdown are package-private because NotificationCountdown and
     * DiscardClickListener reach them directly.
     */
    TextView counterText;
    TextView titleText;
    Button playButton;
    Button discardButton;
    MediaPlayer player;

    CountDownTimer countdown;

    private String title;
    private String videoId;
    private String kind;

    Object item;

    public final void show() {
        // Expects the wrapper detached; WindowManager throws if the same view is added while
        // already attached.
        windowManager.addView(wrapper, layoutParams);

        final MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.ceres);
        // The one-shot arrival sound frees its own player when it finishes.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer m) {
                m.release();
            }
        });
        mp.start();

        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.activity_open_enter);
        anim.setDuration(500);
        root.setVisibility(View.VISIBLE);
        root.startAnimation(anim);

        countdown.start();
    }

    public final void dismiss() {
        // After this the tick sound can no longer be started, so a dismissed instance should not
        // be shown again.
        player.stop();
        player.release();
        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.activity_close_exit);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation a) {
            }

            @Override
            public void onAnimationEnd(final Animation a) {
                // Removal waits for the animation's end so the 500 ms close animation is seen
                // before the window goes away.
                root.setVisibility(View.GONE);
                windowManager.removeView(wrapper);
            }

            @Override
            public void onAnimationRepeat(final Animation a) {
            }
        });
        root.startAnimation(anim);
    }

    @Override
    public final void onClick(final View v) {

        // "mv_video" opens VideoPlayerActivity, "yt_video" opens YoutubePlayerActivity, and
        // "mv_movie" or any other kind opens nothing.
        switch (kind) {
            case "mv_video":
                VideoPlayerActivity.start(context, videoId);
                break;
            case "yt_video":
                YoutubePlayerActivity.start(context, videoId);
                break;
            case "mv_movie":
            default:
                break;
        }

        // Finishing by hand plays the closing sound and dismisses now; cancel afterwards stops the
        // timer from finishing a second time.
        countdown.onFinish();
        countdown.cancel();
    }
}
