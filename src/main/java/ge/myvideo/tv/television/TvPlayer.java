/*
 * Drives the full-screen TV player. Choosing a channel and a live or archive time builds a request
 * URL, fetchProgramInfo sends it through the shared Volley queue, and ChannelResponseListener
 * fills programInfo and starts the VideoView. The helper runnables and listeners in this package
 * read and write the shared fields directly, among them isLive, rewindDate, currentChannel,
 * programInfo, errorRecovering and retryCount. Recoverable playback errors restart playback up to
 * three times, after which a dialog offers other actions. Overlays are hidden by delayed handler
 * tasks, and channel previews wait one second before switching.
 */
package ge.myvideo.tv.television;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import az.myvideo.tv.R;

import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer.VideoSurfaceView;

import ge.myvideo.tv.guide.ChannelGuide;
import ge.myvideo.tv.guide.ScheduleQuery;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.utils.Dialogs;
import ge.myvideo.tv.library.utils.ServerClock;
import ge.myvideo.tv.library.utils.ToastUtils;
import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.core.Localizer;
import ge.myvideo.tv.library.core.DeviceUtils;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Broadcast;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.library.network.PlayLogger;
import ge.myvideo.tv.player.VideoPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public final class TvPlayer implements MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Base URLs come from TvApplication by index. startPlayback appends the channel id to the live
     * prefix, or a date-time and a "&chan=" parameter to the archive prefix.
     */
    private static final String dvrUrlPrefix = TvApplication.getUrl(2);
    final static String infoUrlPrefix = TvApplication.getUrl(3);
    private static final String liveUrlPrefix = TvApplication.getUrl(4);

    VideoView videoView;
    private RelativeLayout videoHolder;
    private TextView titleText;
    private TextView timeRangeText;
    private LinearLayout extraInfoLayout;
    private RelativeLayout infoLayout;
    private TextView channelNameText;
    private TextView channelNumberText;
    private TextView dateText;
    private ImageView channelLogo;
    private ImageView modeIcon;
    private ImageView rewindIcon;
    private LinearLayout controlsLayout;
    private SeekBar progressBar;

    public BaseActivity activity;
    ChannelGuide currentChannel;
    String currentUrl = "";
    ChannelListController callback;
    MenuActionCallback playbackListener;
    Button actionButton;

    private VideoPlayer pinPlayer;

    CountDownTimer idleTimer;
    private boolean idleTimerRunning = false;

    /**
     * Display mode codes: MODE_FILL stretches the video holder to its parent and MODE_ASPECT sizes
     * it to the video's aspect ratio. The player starts in fill mode.
     */
    public int MODE_ASPECT = 1;
    public int MODE_FILL = 2;
    public int displayMode = MODE_FILL;

    public int videoWidth,videoHeight;

    /**
     * This boxed flag is unboxed directly in many methods, so the constructor sets it through
     * setLiveMode before anything else reads it.
     */
    Boolean isLive;
    /**
     * The archive position to play when not live, set to null in live mode. While playback is
     * ready, TimeUpdater sets it to the current playback time every second.
     */
    Date rewindDate;
    String requestUrl = "";
    /**
     * onError sets this when it restarts playback. startPlayback then skips stopping the already
     * reset player and clears the flag. While the flag is true, isActionAllowed refuses every
     * action.
     */
    Boolean errorRecovering = false;
    /**
     * Counts recoverable errors handled by restarting. Once it reaches three, onError shows the
     * unavailable-channel dialog instead, and each dialog action sets it back to zero.
     */
    int retryCount = 0;
    private int trackStartProgress;
    Broadcast programInfo;
    TvBackMenu backMenu;
    /**
     * True from fetchProgramInfo until ChannelResponseListener receives the reply.
     */
    boolean requestPending;
    private boolean channelLoaded;
    private boolean playbackReady = false;
    private boolean debugVisible = false;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    int debugLineCount = 0;
    Timer timer;
    TextView timerText;
    TextView debugText;
    TextView topAlertText;
    Integer timerSeconds;
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new PlaybackCountdownTick(this);
    View.OnTouchListener touchListener;
    Handler overlayHandler = new Handler();
    Runnable overlayTimeoutTask = new InvokeRefreshRunnable(this);
    Runnable overlayHideTask = new InvokeRefreshTaskRunnable(this);
    Runnable clockUpdater = new TimeUpdater(this);
    Runnable hideInfoTask = new HideInfoTask(this);
    Handler channelChangeHandler = new Handler();
    View.OnKeyListener keyListener;

    public TvPlayer(BaseActivity activity, TextView timeRangeText, TextView titleText, VideoView videoView, RelativeLayout infoLayout, TextView channelNameText, TextView channelNumberText, ImageView channelLogo, ImageView modeIcon, TextView dateText, LinearLayout controlsLayout, SeekBar progressBar, LinearLayout extraInfoLayout, Button actionButton, TvBackMenu backMenu) {
        this.activity = activity;
        rewindIcon = (ImageView) activity.findViewById(R.id.ivRewindIcon);
        videoHolder = (RelativeLayout) activity.findViewById(R.id.videoHolder);
        this.actionButton = actionButton;
        this.extraInfoLayout = extraInfoLayout;
        this.timeRangeText = timeRangeText;
        this.timeRangeText.setTypeface(TvApplication.getTypeface(1));
        this.titleText = titleText;
        this.titleText.setTypeface(TvApplication.getTypeface(2));
        // This call must come after the rewindIcon lookup, because setLiveMode changes that icon's
        // visibility. It also gives isLive a value before anything unboxes it.
        setLiveMode(true);
        this.videoView = videoView;
        this.videoView.setFocusable(false);
        this.videoView.clearFocus();
        this.infoLayout = infoLayout;
        this.channelNameText = channelNameText;
        this.channelNameText.setTypeface(TvApplication.getTypeface(1));
        this.channelLogo = channelLogo;
        this.modeIcon = modeIcon;
        this.channelNumberText = channelNumberText;
        this.channelNumberText.setTypeface(TvApplication.getTypeface(3));
        this.dateText = dateText;
        this.dateText.setTypeface(TvApplication.getTypeface(1));
        this.controlsLayout = controlsLayout;
        this.controlsLayout.setVisibility(View.GONE);
        this.progressBar = progressBar;
        this.backMenu = backMenu;
        timerText = (TextView) activity.findViewById(R.id.tvTimer);
        debugText = (TextView) activity.findViewById(R.id.tvDebug);
        boolean inHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2;
        boolean inIceCreamSandwich = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;

        // The prepared listener is only attached from Jelly Bean on
        if (!inHoneycomb && !inIceCreamSandwich && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.videoView.setOnPreparedListener(new PlayerReadyListener(this));
        }
        this.videoView.setOnErrorListener(this);
        this.progressBar.setOnSeekBarChangeListener(this);

        keyListener = new KeySwallowListener(this);

        new Handler();

        timer = new Timer();

        new PassThroughTouchListener(this);

        touchListener = new MenuTouchListener(this);

        // Touches on the video toggle the back menu. ChannelResponseListener attaches the same
        // listener again for every new stream.
        this.videoView.setOnTouchListener(touchListener);
        topAlertText = (TextView) activity.findViewById(R.id.tvTopAlertText);
        topAlertText.setTypeface(TvApplication.getTypeface(1));
    }

    final void onPlaybackStarted() {
        if (playbackListener != null) {
            playbackListener.onAction();
        }
    }

    /**
     * Hiding the view does not clear its text, so earlier entries reappear when it is shown again.
     */
    public final void toggleDebug() {
        if (debugVisible) {
            debugVisible = false;
            debugText.setVisibility(View.GONE);
        } else {
            debugVisible = true;
            debugText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the second player on first use, prepares it with the current stream URL from
     * position 0, and turns its audio on.
     */
    public final void showPinPlayer() {
        if (pinPlayer == null) {
            pinPlayer = new VideoPlayer(activity, (VideoSurfaceView) activity.findViewById(R.id.pinVideoview));
        }
        pinPlayer.prepare(currentUrl, 0, null);
        pinPlayer.enableAudio();
    }

    /**
     * Releases the second player and hides its surface but keeps the object, so a later
     * showPinPlayer reuses it.
     */
    public final void hidePinPlayer() {
        if (pinPlayer != null) {
            pinPlayer.release();
            pinPlayer.hideSurface();
        }
    }

    public final void appendDebugLog(String function, String message, String color) {
        // Writes only while the debug view is toggled on, so entries logged while it is hidden are
        // dropped.
        if (debugVisible) {
            String html = "<br><font color='#CCCCCC'>" + timeFormat.format(Calendar.getInstance().getTime()) + " " + function + ":</font> <font color='#" + color + "'>" + message + "</font>";

            debugText.append(Html.fromHtml(html));

            debugLineCount = debugLineCount + 1;

            // Each entry is one timestamped HTML line. Past 16 lines, the view scrolls 25 pixels
            // per extra line, so the 20th line scrolls it to y = 100.
            if (debugLineCount > 16) {
                int offset = debugLineCount - 16;

                debugText.scrollTo(0, offset * 25);
            }
        }
    }

    /**
     * Stops any running countdown first. The timer is hidden for a locked channel in live mode or
     * a type 1 channel in archive mode. Otherwise it is shown and its tick runs at once, starting
     * from 60 seconds when no value is kept yet. A null channel changes nothing, which covers
     * setLiveMode running before any channel is chosen.
     */
    public final void updateTimerVisibility(Channel channel) {
        if (channel != null) {
            timerHandler.removeCallbacks(timerRunnable);

            if (channel.isLocked() && isLive) {
                timerText.setVisibility(View.GONE);
            } else if (channel.channelType == 1 && !isLive) {
                timerText.setVisibility(View.GONE);
            } else {
                if (timerSeconds == null) {
                    timerSeconds = 60;
                }

                timerText.setVisibility(View.VISIBLE);
                timerRunnable.run();
            }
        }
    }

    public final void setCallback(ChannelListController channelListController) {
        callback = channelListController;
    }

    public static void showNoArchiveToast() {
        ToastUtils.showToast(TvApplication.getAppContext().getString(R.string.no_archive), Toast.LENGTH_LONG);
    }

    public final void toggleDisplayMode() {
        if (displayMode == MODE_FILL) {
            setDisplayMode(MODE_ASPECT);
        } else {
            setDisplayMode(MODE_FILL);
        }
    }

    /**
     * Aspect mode makes the holder 40 pixels taller than the screen and as wide as the video ratio
     * needs. For example, a 1280x720 video on a display 1080 pixels high gives a height of 1120
     * and a width of round(1.778 × 1120) = 1991.
     */
    public final void setDisplayMode(int mode) {

        if (mode == MODE_ASPECT) {

            float aspect = videoWidth / (float) videoHeight;

            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);

            int height = size.y + 40;

            videoHolder.getLayoutParams().height = height;
            videoHolder.getLayoutParams().width = Math.round(aspect * height);
        }
        if (mode == MODE_FILL) {
            videoHolder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoHolder.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        displayMode = mode;

        // Hiding and reshowing the holder makes the changed layout params take effect.
        videoHolder.setVisibility(View.GONE);
        videoHolder.setVisibility(View.VISIBLE);
    }

    /**
     * When controlsVisible is true, this reschedules overlayTimeoutTask after delay and refreshes
     * the info panel first unless delay is 0. When it is false, it always refreshes the panel and
     * reschedules overlayHideTask. Removing the pending copy first keeps only one of each task
     * queued.
     */
    private void scheduleAutoHide(int delay, Boolean controlsVisible) {
        if (controlsVisible) {
            if (delay != 0) {
                updateInfoPanel();
            }

            overlayHandler.removeCallbacks(overlayTimeoutTask);
            overlayHandler.postDelayed(overlayTimeoutTask, delay);
        } else {
            updateInfoPanel();

            overlayHandler.removeCallbacks(overlayHideTask);
            overlayHandler.postDelayed(overlayHideTask, delay);
        }
    }

    /**
     * Adds the channel being left to ChannelHistory, so callers must run it before they replace
     * currentChannel. A live channel is recorded by channel alone and an archive one together with
     * the current playback time. Nothing is recorded before the first channel is set.
     */
    private void dispatchChannelRequest() {
        if (currentChannel != null) {
            ScheduleQuery query;

            //noinspection UnnecessaryLocalVariable
            Boolean islive = isLive;

            if (islive) {
                query = new ScheduleQuery(currentChannel);
            } else {
                Date date = getPlaybackTime();
                String time = new SimpleDateFormat("HH:mm").format(date.getDate());

                query = new ScheduleQuery(currentChannel, getPlaybackTime());
            }

            ChannelHistory.addToHistory(query);
        }
    }

    /**
     * Switches the current channel to archive playback at the given date. A channel without an
     * archive only gets a toast.
     */
    public final void switchToDate(Date date) {
        if (currentChannel.noArchive) {
            showNoArchiveToast();
        } else {
            setLiveMode(false);

            rewindDate = date;

            startPlayback();
        }
    }

    /**
     * Turns an epoch-millisecond target into a Date and switches to it.
     */
    private void switchToTime(Long miliseconds) {
        if (currentChannel.noArchive) {
            showNoArchiveToast();
        } else {
            Date today = new Date(miliseconds);
            switchToDate(today);
        }
    }

    /**
     * Order matters here. History is recorded while currentChannel still holds the old channel,
     * and isLive is set before updateTimerVisibility reads it.
     */
    public final void playChannel(ChannelGuide channel) {
        dispatchChannelRequest();

        setLiveMode(true);

        rewindDate = null;

        updateTimerVisibility(channel);
        currentChannel = channel;

        startPlayback();
    }

    /**
     * Follows the same sequence as playChannel but in archive mode at the given date. A channel
     * without an archive only gets a toast, and playback is left as it was.
     */
    public final void playChannelAt(ChannelGuide channel, Date date) {
        if (channel.noArchive) {
            showNoArchiveToast();
        } else {
            dispatchChannelRequest();

            setLiveMode(false);

            rewindDate = date;

            updateTimerVisibility(channel);
            currentChannel = channel;

            startPlayback();
        }
    }

    /**
     * Saves the channel number as the latest channel, starts the once-a-second clock updater,
     * marks the channel active in the list and begins buffering. An archive time later than the
     * server's current time falls back to live through onSwitchPressed. Otherwise the info panel
     * gets the channel's number, name and logo, and the program-info request is sent.
     */
    final void startPlayback() {
        TvApplication.getPreferences().edit().putInt("latestChannel", currentChannel.number).commit();

        currentChannel.getPrograms();

        playbackReady = false;


        videoView.post(clockUpdater);

        callback.setActivatedChannel(currentChannel);

        activity.beginBuffering();

        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }

        if (rewindDate != null && rewindDate.after(ServerClock.getServerTime())) {
            onSwitchPressed();
        } else {
            // Channel numbers are stored from zero, so channel 0 is shown as 1.
            channelNumberText.setText("" + (currentChannel.number + 1));

            // After an error, onError has already reset the player, so it is stopped here only on
            // a normal switch.
            if (!errorRecovering) {
                if (isPlaying()) {
                    videoView.stopPlayback();
                }
            }

            errorRecovering = false;

            channelNameText.setText(currentChannel.name);

            Glide.with(TvApplication.getAppContext()).load(currentChannel.logoUrl).into(channelLogo);

            modeIcon.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);

            if (isLive) {
                requestUrl = liveUrlPrefix + currentChannel.id;
            } else {
                // Archive URLs carry the time in the form yyyy-MM-dd HH:mm:ss. fetchProgramInfo
                // encodes the space as %20.
                requestUrl = dvrUrlPrefix + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(rewindDate) + "&chan=" + currentChannel.id;
            }

            fetchProgramInfo();
        }
    }

    /**
     * Marks the channel loaded and a request pending, then queues a JSON GET with spaces encoded.
     * The reply goes to ChannelResponseListener, and no error listener is given.
     */
    final void fetchProgramInfo() {
        channelLoaded = true;
        requestPending = true;

        new StringBuilder("Calling WebService:").append(requestUrl.replace(" ", "%20"));

        TvApplication.getRequestQueue().add(new JsonObjectRequest(requestUrl.replace(" ", "%20"), new ChannelResponseListener(this), null));
    }

    /**
     * Restarts the current channel in its current mode, live or at the archive time.
     */
    public final void reloadChannel() {
        startPlayback();
    }

    public final ChannelGuide getCurrentChannel() {
        return currentChannel;
    }

    /**
     * The rewind icon is shown only in archive mode, and only when FeatureFlags.FLAG_FIVE is off.
     * Entering archive mode also re-checks the countdown timer.
     */
    private void setLiveMode(Boolean isLive) {
        this.isLive = isLive;

        if (isLive || FeatureFlags.FLAG_FIVE) {
            rewindIcon.setVisibility(View.GONE);
        } else {
            updateTimerVisibility(currentChannel);
            rewindIcon.setVisibility(View.VISIBLE);
        }
    }

    public final Boolean isLive() {
        //noinspection UnnecessaryLocalVariable
        Boolean islive = isLive;

        return islive;
    }

    /**
     * Works in milliseconds within the program at playbackTime. The maximum is the program's
     * length and the progress is the time played since its start. The secondary progress reaches
     * the server's current time for status 2 programs and the full length otherwise. For example,
     * a 60-minute program played 15 minutes in gives a maximum of 3600000 and a progress of
     * 900000.
     */
    private void updateProgressBar(Date playbackTime) {
        Date now = ServerClock.getServerTime();
        Program current = currentChannel.getProgramAt(playbackTime);
        int length = (int) (current.getEnd().getTime() - current.getStart().getTime());
        int elapsed = (int) (length - (current.getEnd().getTime() - playbackTime.getTime()));
        int buffered = (int) (length - (current.getEnd().getTime() - now.getTime()));

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(length);
        progressBar.setProgress(elapsed);

        if (current.getStatus() == 2) {
            progressBar.setSecondaryProgress(buffered);
        } else {
            progressBar.setSecondaryProgress(length);
        }
    }

    /**
     * Schedules the overlay to hide after 10 seconds only when no program request is pending and
     * playback is ready. It then clears the channel-list focus, hides the category panel and the
     * controls layout, and asks the video for focus.
     */
    public final void showControls(Boolean dontHide) {
        if (!isActionAllowed(6) && isActionAllowed(7)) {
            scheduleAutoHide(10000, dontHide);
        }

        callback.clearFocus(false);
        callback.categoryPanel.hide();

        controlsLayout.setVisibility(View.GONE);
        videoView.requestFocus();
    }

    /**
     * Cancels both pending overlay tasks so they cannot hide the panel just opened, then moves
     * focus into the channel list and shows the controls. When toLastFocus is false, the channel
     * list is also reloaded.
     */
    public final void showMenuPanel(boolean toLastFocus) {
        overlayHandler.removeCallbacks(overlayHideTask);
        overlayHandler.removeCallbacks(overlayTimeoutTask);

        hideInfo();

        backMenu.hideMenu();

        callback.requestFocus(true, toLastFocus);

        controlsLayout.setVisibility(View.VISIBLE);

        if (!toLastFocus) {
            callback.reloadChannels();
        }
    }

    public final void scheduleHideAfterDelay(Boolean dontHide) {
        scheduleAutoHide(10000, dontHide);
    }

    public final void hideInfo() {
        infoLayout.setVisibility(View.GONE);
        extraInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the program at the playback time, or null when no channel is set or the program
     * lacks a start or end.
     */
    public final Program getCurrentProgram() {
        Program current = null;

        if (currentChannel != null) {
            Date date = getPlaybackTime();
            current = currentChannel.getProgramAt(date);

            if (current == null || current.getStart() == null || current.getEnd() == null) {
                current = null;
            }
        }

        return current;
    }

    /**
     * Fills the overlay from the program at the playback time. Without a usable program, the title
     * and time range are cleared and the progress bar is left unchanged.
     */
    private void updateInfoPanel() {
        Date playbackTime = getPlaybackTime();

        Program item = getCurrentProgram();

        if (FeatureFlags.FLAG_FIVE) {
            extraInfoLayout.setVisibility(View.VISIBLE);
        }

        if (item != null && item.getStart() != null && item.getEnd() != null) {
            titleText.setText(item.getName());
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");

            String title = df.format(item.getStart()) + " - " + df.format(item.getEnd());

            timeRangeText.setText(title);

            updateProgressBar(playbackTime);
        } else {
            titleText.setText("");
            timeRangeText.setText("");
        }

        String time = new SimpleDateFormat("HH:mm").format(playbackTime);

        if (isLive) {
            dateText.setText(time);
            modeIcon.setVisibility(View.VISIBLE);
        } else {
            // Archive mode shows the weekday, day, month and time, passing Date's Sunday-based
            // weekday index and zero-based month index to Localizer.
            dateText.setText(Localizer.getWeekdayName(playbackTime.getDay()) + ", " + playbackTime.getDate() + " " + Localizer.getMonthName(playbackTime.getMonth()) + " " + time);
            modeIcon.setVisibility(View.GONE);
        }

        actionButton.setVisibility(View.GONE);

        if (infoLayout != null) {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In archive mode this goes back to live playback of the same channel. In live mode there is
     * nothing to switch, so it only ends the buffering indicator.
     */
    public final void onSwitchPressed() {
        if (!isLive) {
            playChannel(currentChannel);
        } else {
            activity.finishBuffering();
        }
    }

    public final void togglePlayPause() {
        if (!isPlaying()) {
            resumePlayback();
        } else {
            videoView.pause();
        }

        // Either way, the overlay is rescheduled to hide after 10 seconds.
        scheduleHideAfterDelay(false);
    }

    /**
     * Starts the video view and then notifies playbackListener, if one is set.
     */
    public final void resumePlayback() {
        videoView.start();

        onPlaybackStarted();
    }

    public final void pausePlayback() {
        videoView.pause();
    }

    /**
     * Converts seconds to milliseconds, so -30 becomes -30000, and restarts playback if the seek
     * left it paused.
     */
    public final void seekBySeconds(int seconds) {
        seekByMillis(seconds * 1000);

        if (!videoView.isPlaying()) {
            resumePlayback();
        }
    }

    /**
     * In archive mode this seeks inside the loaded stream when the target position is above zero,
     * within the limit and the broadcast is not flagged; otherwise it reloads the archive at
     * playback time plus the offset. A broadcast with no end time that reports live is limited by
     * server time minus playback time. One with an end time that reports live ignores the seek. A
     * file is limited by the video's duration.
     */
    private void seekByMillis(int milliSeconds) {
        if (currentChannel.noArchive) {
            showNoArchiveToast();
        } else {
            if (programInfo != null) {
                new StringBuilder("milliSeconds: ").append(milliSeconds / 60000);
                new StringBuilder("mIsLive: ").append(isLive);
                new StringBuilder("getCurrentPosition: ").append(videoView.getCurrentPosition() / 60000);
                new StringBuilder("getDuration: ").append(videoView.getDuration() / 60000);

                if (!isLive) {
                    int finalPos = videoView.getCurrentPosition() + milliSeconds;

                    if (programInfo.getEndTime() == null && programInfo.isLive()) {
                        if (!programInfo.isFlagged()) {
                            if (finalPos > 0 && finalPos < ServerClock.getServerTime().getTime() - getPlaybackTime().getTime()) {
                                activity.beginBuffering();
                                videoView.seekTo(finalPos);
                            } else {
                                switchToTime(getPlaybackTime().getTime() + milliSeconds);
                            }
                        } else {
                            switchToTime(getPlaybackTime().getTime() + milliSeconds);
                        }
                    } else if (programInfo.isLive()) {
                        // Do nothing
                    } else {
                        if (!programInfo.isFlagged() && finalPos > 0 && finalPos < videoView.getDuration()) {
                            activity.beginBuffering();
                            videoView.seekTo(finalPos);
                        } else {

                            switchToTime(getPlaybackTime().getTime() + milliSeconds);
                        }
                    }
                } else if (milliSeconds < 0) {
                    switchToTime(ServerClock.getServerTime().getTime() + milliSeconds);
                }
            }
        }
    }

    public final Boolean isControlsVisible() {
        Boolean isShowing = controlsLayout.getVisibility() == View.VISIBLE;

        return isShowing;
    }

    public final Boolean isPlaying() {
        Boolean playing = videoView.isPlaying();
        return playing;
    }

    /**
     * Before any broadcast has loaded, this returns the server time. After that, the broadcast
     * converts the video's current position into a timestamp.
     */
    public final Date getPlaybackTime() {
        if (programInfo == null) {
            return ServerClock.getServerTime();
        } else {
            return new Date(programInfo.getTimestamp(videoView.getCurrentPosition()));
        }
    }

    /**
     * Logs the error, stops the clock updater and reports the error through PlayLogger. The listed
     * what/extra pairs count as recoverable: the player is reset and playback restarted while
     * retryCount is below three, so the fourth error in a row opens the unavailable-channel
     * dialog. Code 100 is retried only when no recovery is already in progress. -1003 is only
     * logged and reported as handled. Any other error returns false, leaving it to VideoView's own
     * error handling.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        appendDebugLog("onError", "I:" + what + " W:" + extra, "FF3700");

        videoView.removeCallbacks(clockUpdater);

        PlayLogger.sendLog(isLive, "what:" + what + " extra:" + extra, currentChannel.id, programInfo.getFile(), rewindDate);

        playbackReady = false;

        if (what == Integer.MIN_VALUE || what == -22 || what == -38 || extra == Integer.MIN_VALUE || what == MediaPlayer.MEDIA_ERROR_SERVER_DIED || (what == 1 && extra == 0) || (what == 0 && extra == 0) || (what == 1 && extra == -1) || (what == 1 && extra == 1001) || (what == 1 && extra == -1004) || what == 200 || (what == 100 && !errorRecovering)) {
            errorRecovering = true;

            try {
                // A reset that throws IllegalStateException is logged, and the retry still goes
                // ahead.
                mp.reset();
            } catch (IllegalStateException e) {
                DeviceUtils.logError("mp.reset(); IllegalStateException ", e);
            }

            new StringBuilder("catched error what").append(what).append("extra").append(extra);

            if (retryCount < 3) {
                retryCount++;
                startPlayback();
            } else {
                // Each dialog task zeroes retryCount. One restarts playback, and the other two
                // move the channel selection by -2 or -1.
                Dialogs.showChannelUnavailableDialog(activity, new RetryPlaybackTask(this), new ErrorAbortTask(this), new ErrorFallbackTask(this));
            }

            return true;
        } else if (what == -1003) {
            appendDebugLog("HLS CORRUPTED", currentChannel.name, "D50000");
            return true;
        } else {
            new StringBuilder("error what").append(what).append("extra").append(extra);
            return false;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Remembers where the drag began and stops the overlay from timing out during it.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        trackStartProgress = seekBar.getProgress();
        overlayHandler.removeCallbacks(overlayTimeoutTask);
    }

    /**
     * The bar's units are milliseconds, so the drag distance is the seek offset: dragging from
     * 600000 to 900000 seeks 300000 ms, five minutes, forward. The zero delay then reschedules the
     * overlay timeout without refreshing the panel.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int difference = seekBar.getProgress() - trackStartProgress;

        seekByMillis(difference);

        scheduleAutoHide(0, true);
    }

    /**
     * Every action is refused while errorRecovering is set, and unknown codes are refused too.
     * Code 7 requires playback to be ready, code 6 a pending program request, and code 4 a loaded
     * channel.
     */
    public final boolean isActionAllowed(int action) {
        boolean allowed = false;

        if (!errorRecovering) {
            switch (action) {
                case 1:
                    allowed = controlsLayout.getVisibility() != View.VISIBLE && channelLoaded;
                    break;
                case 2:
                    allowed = videoView.isPlaying();
                    break;
                case 3:
                    allowed = controlsLayout.getVisibility() == View.VISIBLE;
                    break;
                case 4:
                    allowed = channelLoaded;
                    break;
                case 5:
                    allowed = errorRecovering;
                    break;
                case 6:
                    allowed = channelLoaded && requestPending;
                    break;
                case 7:
                    allowed = playbackReady;
                    break;
            }
        }

        return allowed;
    }

    /**
     * Each start creates a new IdleTimer and stores it in idleTimer. The timer restarts itself
     * from that field when it fires, so it repeats until toggled off.
     */
    public final void toggleIdleTimer() {
        if (idleTimerRunning) {
            idleTimerRunning = false;

            idleTimer.cancel();
        } else {
            idleTimerRunning = true;

            idleTimer = new IdleTimer(this);
            idleTimer.start();
        }
    }

    public final void refreshInfo() {
        updateInfoPanel();
    }

    /**
     * Shows the selected channel in the info panel and the list at once but delays the actual
     * switch by one second. All earlier pending switches are removed first, so moving quickly
     * through channels plays only the last one.
     */
    public final void showChannelPreview(ChannelGuide selected) {
        infoLayout.setVisibility(View.VISIBLE);

        channelNumberText.setText("" + (selected.number + 1));
        channelNameText.setText(selected.name);
        titleText.setText(selected.subtitle);
        timeRangeText.setText("");

        Glide.with(TvApplication.getAppContext()).load(selected.logoUrl).into(channelLogo);

        callback.setActivatedChannel(selected);

        channelChangeHandler.removeCallbacksAndMessages(null);

        ShowChannelTask runnable = new ShowChannelTask(this, selected);

        channelChangeHandler.postDelayed(runnable, 1000L);
    }
}
