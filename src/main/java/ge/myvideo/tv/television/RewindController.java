/*
 * Routes remote-control keys, button clicks and generic motion events on the TV player screen to
 * the player, the channel list and a time-shift picker dialog. handleKeyDown records a signed seek
 * step in rewindSeconds and builds digit channel numbers in numberInput. handleTransportKey
 * applies the stored step through the player. Typed digits are committed by a HideSeekTextRunnable
 * posted with a delay to the activity's handler. showRewindDialog builds a day/hour/minute dialog
 * whose helper classes share this controller's dialog and focusedPicker fields; on confirmation,
 * ApplyDateRunnable switches playback to the chosen moment.
 */
package ge.myvideo.tv.television;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.Localizer;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.UiUtils;
import ge.myvideo.tv.library.utils.ServerClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RewindController implements View.OnClickListener {

    private TvBaseActivity activity;
    private ImageButton menuButton;
    Button listButton;
    TextView numberLabel;
    private TextView rewindLabel;
    /**
     * Signed seek step in seconds; a negative value means backwards. Only showSeekTime writes it.
     * It starts at 0 and keeps its last value between key presses.
     */
    private int rewindSeconds;
    /**
     * Created on the first accepted digit and reused, so removeCallbacks can cancel a pending
     * commit when another digit arrives.
     */
    private Runnable numberCommitRunnable;
    private ImageView dateButton;
    /**
     * Channel number typed so far, one digit at a time; HideSeekTextRunnable reads it and resets
     * it to 0.
     */
    int numberInput;
    public final TvBackMenu backMenu;
    /**
     * Picker currently highlighted in the date dialog. selectPicker keeps only this one activated,
     * and RewindKeyListener changes its value and sets it to null on confirm.
     */
    NumberPicker focusedPicker;
    /**
     * The current rewind dialog. While it is showing, showRewindDialog builds nothing. The cancel
     * listeners and ApplyDateRunnable dismiss it.
     */
    AlertDialog dialog;
    /**
     * ApplyDateRunnable calls switchToDate on this field, and HideSeekTextRunnable uses channels,
     * which is why both are package-private.
     */
    TvPlayer controller;
    ChannelListController channels;


    /**
     * Initialize a new instance of the {@link RewindController} class.
     */
    public RewindController(TvBaseActivity activity,
                            TvPlayer controller,
                            ChannelListController channels,
                            ImageButton menuButton,
                            ImageView dateButton,
                            Button listButton,
                            TextView numberLabel,
                            TextView rewindLabel,
                            TvBackMenu backMenu) {
        this.activity = activity;
        this.controller = controller;
        this.channels = channels;
        this.menuButton = menuButton;
        this.backMenu = backMenu;
        this.rewindLabel = rewindLabel;
        this.numberLabel = numberLabel;
        // Registers this controller as the click listener of the menu, date and list buttons;
        // onClick tells them apart by view id.
        this.menuButton.setOnClickListener(this);
        this.dateButton = dateButton;
        this.dateButton.setOnClickListener(this);
        this.listButton = listButton;
        this.listButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The menu button opens the menu panel and the list button calls onSwitchPressed. The date
        // button opens the dialog in touch or key mode, as FeatureFlags.touchMode says.
        if (v.getId() == menuButton.getId()) {
            controller.showMenuPanel(true);
        } else if (v.getId() == listButton.getId()) {
            controller.onSwitchPressed();
        } else if (v.getId() == dateButton.getId()) {
            showRewindDialog(FeatureFlags.touchMode.booleanValue());
        }
    }

    /**
     * @return value indicating whether or not the event was processed
     */
    public final int handleTransportKey(final int keyCode) {
        int result;

        // An open navigation drawer or a visible back menu takes precedence, and the key is
        // reported as -1.
        if (activity.menuController.drawer.isDrawerOpen() || backMenu.menuVisible) {
            result = -1;
        } else if (controller.isActionAllowed(1)) {
            // Media Rewind ( << ) Button / Dpad Left
            if (UiUtils.isDpadLeft(keyCode) || UiUtils.isRewindKey(keyCode)) {
                new StringBuilder("___mRewindSeconds ").append(rewindSeconds);
                // A forward (positive) step is not applied while the stream is live; the method
                // returns 0 without seeking or hiding the label.
                if (rewindSeconds > 0 && controller.isLive())
                    return 0;
                new StringBuilder("-__mRewindSeconds ").append(rewindSeconds);
                // Applies the step last computed by showSeekTime, e.g. -60 after one Rewind press
                // on a non-live stream, then hides the label that showed it. A D-pad press reuses
                // whatever step is stored.
                controller.seekBySeconds(rewindSeconds);
                rewindLabel.setVisibility(View.INVISIBLE);
            }
            // Media Fast Forward ( >> ) Button / Dpad Right
            else if (UiUtils.isDpadRight(keyCode) || UiUtils.isFastForwardKey(keyCode)) {
                new StringBuilder("___mRewindSeconds ").append(rewindSeconds);
                if (rewindSeconds > 0 && controller.isLive())
                    return 0;
                new StringBuilder("-__mRewindSeconds ").append(rewindSeconds);
                controller.seekBySeconds(rewindSeconds);
                rewindLabel.setVisibility(View.INVISIBLE);
            }
            // Both seek branches and any other key in this branch still report -1.
            result = -1;

        } else if (controller.isActionAllowed(3)) {
            // With action 3 allowed, Back closes the controls when action 4 is also allowed, and
            // otherwise finishes the activity.
            if (UiUtils.isBackKey(keyCode) && controller.isActionAllowed(4)) {
                controller.showControls(false);
                return 0;
            }
            else if (UiUtils.isBackKey(keyCode) && !controller.isActionAllowed(4)) {
                activity.finish();
                return 0;
            }
            else if (UiUtils.isDpadRight(keyCode)) {
                // Right moves focus from the channel list into the current channel's program panel
                // if that panel is not already focused. Right is consumed with 0 in every case.
                if (channels.hasFocus()) {
                    ProgramListPanel panel = channels.getCurrentChannelInfo();
                    if (!panel.isFocused()) {
                        channels.clearFocus(true);
                        channels.getCurrentChannel();
                        panel.show();
                        return 0;
                    }
                }
                return 0;

            } else if (UiUtils.isDpadLeft(keyCode)) {
                // Left from outside the channel list hides the program panel, if there is one, and
                // gives focus back to the list. From the list itself, Left closes the controls
                // when action 4 is allowed; otherwise it falls through to -1.
                if (!channels.hasFocus()) {
                    ProgramListPanel panel = channels.getCurrentChannelInfo();
                    if (panel != null)
                        panel.hide();

                    channels.requestFocus(false, false);
                    return 0;
                } else if (channels.hasFocus() && controller.isActionAllowed(4)) {
                    controller.showControls(false);
                    return 0;
                }

            } else if (UiUtils.isExitKey(keyCode) && !controller.isActionAllowed(4)) {

                // Unlike the other Back and Exit branches, this one does not return early, so it
                // reports -1 after finishing.
                activity.finish();
            } else if (UiUtils.isExitKey(keyCode) && controller.isActionAllowed(4)) {
                controller.showControls(false);
                return 0;
            } else if (UiUtils.isDpadUp(keyCode) || UiUtils.isDpadDown(keyCode)) {
                // Up and Down are consumed here; their wrap-around at the list ends is done in
                // handleKeyDown.
                return 0;
            }

            result = -1;
        }
        else {
            result = -1;

        }
        return result;
    }

    /**
     * @return value indicating whether or not the event was processed
     */
    public final int handleKeyDown(final int keyCode, KeyEvent event) {
        // Starts at 0. Only the Info/Menu group sets 1, and the branch where action 1 is not
        // allowed sets 1 or -1.
        int result = 0;

        if (activity.menuController.drawer.isDrawerOpen()) {
            result = 0;
        } else {

            // A null event counts as a first press, so the branches guarded by repeat still fire.
            final int repeat = event != null ? event.getRepeatCount() : 0;

            // Ignore keys while the back menu is open
            if (backMenu.menuVisible) {
                result = 0;
            }
            // Wrap the channel selection around at either end of the list
            else if (controller.isActionAllowed(3) && (UiUtils.isDpadUp(keyCode) || UiUtils.isDpadDown(keyCode))) {
                // Only the two ends are handled. Up at index 0 centers the last channel, and Down
                // at the last index centers index 0. Other positions do nothing here.
                if (channels.hasFocus()) {
                    if (UiUtils.isDpadUp(keyCode) && channels.getSelectedPosition() == 0) {
                        channels.centerOnPosition(channels.getChannelCount() - 1);
                    } else if (UiUtils.isDpadDown(keyCode) && channels.getSelectedPosition() == (channels.getChannelCount() - 1)) {
                        channels.centerOnPosition(0);
                    }
                }
            } else {
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 ||
                        keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
                    // Held digits are ignored, so each digit counts once per press.
                    if (repeat == 0) {

                        // While the program panel has focus, digits are not used for channel entry
                        // and -1 is returned.
                        if (channels.getCurrentChannelInfo().isFocused()) {
                            return -1;
                        }

                        int number;

                        // The default case is never reached, because the range check above admits
                        // only the two runs of ten contiguous digit codes.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_0:
                            case KeyEvent.KEYCODE_NUMPAD_0:
                                number = 0;
                                break;
                            case KeyEvent.KEYCODE_1:
                            case KeyEvent.KEYCODE_NUMPAD_1:
                                number = 1;
                                break;
                            case KeyEvent.KEYCODE_2:
                            case KeyEvent.KEYCODE_NUMPAD_2:
                                number = 2;
                                break;
                            case KeyEvent.KEYCODE_3:
                            case KeyEvent.KEYCODE_NUMPAD_3:
                                number = 3;
                                break;
                            case KeyEvent.KEYCODE_4:
                            case KeyEvent.KEYCODE_NUMPAD_4:
                                number = 4;
                                break;
                            case KeyEvent.KEYCODE_5:
                            case KeyEvent.KEYCODE_NUMPAD_5:
                                number = 5;
                                break;
                            case KeyEvent.KEYCODE_6:
                            case KeyEvent.KEYCODE_NUMPAD_6:
                                number = 6;
                                break;
                            case KeyEvent.KEYCODE_7:
                            case KeyEvent.KEYCODE_NUMPAD_7:
                                number = 7;
                                break;
                            case KeyEvent.KEYCODE_8:
                            case KeyEvent.KEYCODE_NUMPAD_8:
                                number = 8;
                                break;
                            case KeyEvent.KEYCODE_9:
                            case KeyEvent.KEYCODE_NUMPAD_9:
                                number = 9;
                                break;
                            default:
                                number = -1;
                        }

                        int channelCount = channels.getChannelCount();

                        // With no channels there is nothing to select, so the digit is dropped.
                        if (channelCount == 0) {
                            return 0;
                        }


                        // A digit is accepted only if the longer number stays within the channel
                        // count. With 120 channels, 1 then 2 gives 12; a following 5 (125) is
                        // ignored, while 0 gives 120.
                        if (numberInput * 10 + number <= channelCount) {
                            numberInput *= 10;
                            numberInput += number;
                            // The commit delay is 2000 ms while another digit could still fit and
                            // 1000 ms once any further digit would exceed the count. With 120
                            // channels, 12 waits 2000 ms (120 still fits) and 120 waits 1000 ms.
                            int time = 2000;
                            if (numberInput * 10 > channelCount) {
                                time = 1000;
                            }
                            numberLabel.setText(String.valueOf(numberInput));

                            numberLabel.setVisibility(View.VISIBLE);

                            if (numberCommitRunnable == null) {
                                numberCommitRunnable = new HideSeekTextRunnable(this);
                            }
                            // Cancels the pending commit, so each accepted digit restarts the
                            // timer.
                            activity.getHandler().removeCallbacks(numberCommitRunnable);
                            activity.getHandler().postDelayed(numberCommitRunnable, time);
                        }
                    }
                }
                // Runs for every key that reaches this else branch, digits included, after the
                // steps above. The repeat checks stop held Previous, Next, Up, Down and Play keys
                // from firing more than once.
                if (controller.isActionAllowed(1)) {
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS && repeat == 0) {

                        showRewindDialog(FeatureFlags.touchMode.booleanValue());

                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && repeat == 0) {

                        controller.onSwitchPressed();
                    } else if (UiUtils.isExitKey(keyCode)) {

                        activity.finish();
                    } else if (UiUtils.isDpadUp(keyCode) && repeat == 0) {
                        // moveSelection gets -1 for Up and -2 for Down here. HideSeekTextRunnable
                        // passes a zero-based channel index instead.
                        channels.moveSelection(-1);
                    } else if (UiUtils.isDpadDown(keyCode) && repeat == 0) {
                        channels.moveSelection(-2);
                    } else if (UiUtils.isDpadCenterKey(keyCode)) {
                        controller.showMenuPanel(false);
                    }
                    // Info / Space / Menu and the TV data service, voice assist and radio service keys
                    else if (keyCode == KeyEvent.KEYCODE_INFO ||
                            keyCode == KeyEvent.KEYCODE_SPACE ||
                            keyCode == 230 ||
                            keyCode == 231 ||
                            keyCode == 232 ||
                            keyCode == KeyEvent.KEYCODE_MENU) {
                        // Info, Space, Menu and the three raw codes listed restart the controls'
                        // hide timer and report the key as handled (1).
                        controller.scheduleHideAfterDelay(false);
                        result = 1;
                    }

                    // Media Play-Pause ( >/|| ) / Play / Pause
                    else if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY ||
                            keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) && repeat == 0) {
                        // Play, Pause and Play/Pause toggle playback once per press and bring up
                        // the back menu's rewind view.
                        controller.togglePlayPause();
                        backMenu.showRewind();

                    }
                    // Dpad Right / Left
                    else if (UiUtils.isDpadRight(keyCode) || UiUtils.isDpadLeft(keyCode)) {
                        // Left and Right only show the rewind view here; handleTransportKey does
                        // the seek with rewindSeconds.
                        backMenu.showRewind();
                    }
                    // Media Fast Forward ( >> )
                    else if (UiUtils.isFastForwardKey(keyCode) && !controller.isLive()) {
                        // Fast forward is measured only on non-live streams. The amount grows by 3
                        // seconds per repeat, so showSeekTime gets 0 on the first press.
                        showSeekTime(repeat * 3, keyCode);
                    }
                    // Media Rewind ( << )
                    else if (UiUtils.isRewindKey(keyCode)) {
                        // Rewind is measured whether or not the stream is live; showSeekTime adds
                        // the live offset.
                        showSeekTime(repeat * 3, keyCode);
                    }
                } else {
                    // When action 1 is not allowed, the key counts as handled only if action 3 is
                    // allowed.
                    result = (controller.isActionAllowed(3)) ? 1 : -1;
                }
            }
        }
        return result;
    }

    /**
     * Turns a held-key amount into the signed rewindSeconds step. A positive amount is also shown
     * as mm:ss on rewindLabel.
     */
    private void showSeekTime(int i, int keyCode) {
        // Live streams start 300 seconds back, so even a first Rewind press gives a positive
        // amount: repeat 0 shows 05:00 and stores -300.
        if (controller.isLive())
            i += 300;
        if (i > 0) {
            rewindLabel.setVisibility(View.VISIBLE);
            String Time = "";
            // Splits i into seconds (l) and whole minutes. For example, i = 75 from 25 repeats
            // gives min 1 and l 15, shown as 01:15. Minutes above 99 just print more digits.
            int l = i % 60;
            int min = (int) (Math.floor(i / 60));

            if (min < 10) {
                Time = "0" + String.valueOf(min);
            } else {
                Time = String.valueOf(min);
            }
            Time += ":";
            if (l < 10) {
                Time += "0" + String.valueOf(l);
            } else {
                Time += String.valueOf(l);
            }

            // Background and alignment follow the key. These are separate ifs, so a code that
            // matches several of them keeps the last match.
            if (UiUtils.isDpadLeft(keyCode)) {
                rewindLabel.setBackgroundResource(R.drawable.dpad_left);
                rewindLabel.setGravity(Gravity.LEFT);
            }
            if (UiUtils.isRewindKey(keyCode)) {
                rewindLabel.setBackgroundResource(R.drawable.media_revind);
                rewindLabel.setGravity(Gravity.LEFT);
            }
            if (UiUtils.isDpadRight(keyCode)) {
                rewindLabel.setBackgroundResource(R.drawable.dpad_right);
                rewindLabel.setGravity(Gravity.RIGHT);
            }
            if (UiUtils.isFastForwardKey(keyCode)) {
                rewindLabel.setBackgroundResource(R.drawable.media_fast_forward);
                rewindLabel.setGravity(Gravity.RIGHT);
            }

            rewindLabel.setText(Time);
            // Before the sign is applied below, the step equals the displayed seconds.
            rewindSeconds = i;
        } else {
            // No repeat on a non-live stream: the default step is 30 seconds, doubled to 60 for
            // the media Fast Forward and Rewind keys. The label is left as it was.
            rewindSeconds = 30;
            if (UiUtils.isFastForwardKey(keyCode) || UiUtils.isRewindKey(keyCode)) {
                rewindSeconds *= 2;
            }
        }
        // Backward keys make the step negative; for example, a first Rewind press on a non-live
        // stream gives -60.
        if (UiUtils.isDpadLeft(keyCode) || UiUtils.isRewindKey(keyCode)) {
            rewindSeconds *= -1;
        }
        new StringBuilder("mRewindSeconds")
                .append(rewindSeconds);
    }

    /**
     * Keeps one activated picker: the previous one is deactivated before the new one is stored and
     * activated. picker must not be null.
     */
    void selectPicker(NumberPicker picker) {
        if (focusedPicker != null)
            focusedPicker.setActivated(false);

        focusedPicker = picker;
        focusedPicker.setActivated(true);
    }

    /**
     * Shows the day / hour / minute picker dialog.
     *
     * @param isRewind whether the dialog gets a rewind button instead of key navigation
     */
    public final void showRewindDialog(final boolean isRewind) {
        // Channels flagged rewindDisabled never get the dialog.
        if (controller.getCurrentChannel().rewindDisabled) {
            return;
        }
        // Building is skipped while a dialog is showing, so repeated presses cannot stack dialogs.
        // A dismissed dialog is rebuilt from scratch.
        if (dialog == null || !dialog.isShowing()) {
            final int DAYS = 14;

            Date dates[] = new Date[DAYS];
            String datesStr[] = new String[DAYS];

            // Index 13 is the current server time, and each lower index is one day (86,400,000 ms)
            // further back, so index 0 is 13 days earlier. Every entry keeps the server's time of
            // day.
            for (int i = 0; i < dates.length; i++) {
                dates[i] = new Date(ServerClock.getServerTime().getTime() - (dates.length - 1 - i)
                        * (24 * 60 * 60 * 1000));
                // Day label: the two-digit day of the month formatted with a Russian locale, the
                // first three characters of the localized month name, and the weekday name. The
                // month name must be at least three characters long.
                datesStr[i] = (new SimpleDateFormat("dd", new Locale("ru", "RU")))
                        .format(dates[i])
                        + " "
                        + Localizer.getMonthName(dates[i].getMonth()).substring(0, 3)
                        + ", "
                        + Localizer.getWeekdayName(dates[i].getDay()) + "";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(activity, R.style.ThemeDialogCustom));

            LayoutInflater inflater = activity.getLayoutInflater();
            final View view = inflater.inflate(R.layout.rewind_touch, null);

            NumberPicker day = (NumberPicker) view
                    .findViewById(R.id.npRewindDialogLeft);
            NumberPicker hour = (NumberPicker) view
                    .findViewById(R.id.npRewindDialogCenter);
            NumberPicker min = (NumberPicker) view
                    .findViewById(R.id.npRewindDialogRight);

            TextView tv_day = (TextView) view.findViewById(R.id.rewind_touch_tv_day);
            TextView tv_hour = (TextView) view.findViewById(R.id.rewind_touch_tv_hour);
            TextView tv_minute = (TextView) view.findViewById(R.id.rewind_touch_tv_minute);
            TextView tv_title = (TextView) view.findViewById(R.id.rewind_touch_tv_title);

            tv_day.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
            tv_hour.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
            tv_minute.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
            tv_title.setTypeface(TvApplication.getTypeface(Typeface.BOLD));

            // Although the pickers are passed in hour, minute, day order, the runnable only
            // deactivates all three, so the order has no effect.
            Runnable onShow = new ResetPickersRunnable(this, hour, min, day);

            // keep focus away from the pickers' edit text
            day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            // The wheels do not wrap. In key mode, RewindKeyListener wraps values itself at the
            // ends.
            day.setWrapSelectorWheel(false);
            min.setWrapSelectorWheel(false);
            hour.setWrapSelectorWheel(false);

            Button rewindButton = (Button) view
                    .findViewById(R.id.bRewindDialogRewind);

            // One confirm action serves both modes: the touch button runs it through
            // RunOnClickListener, and the key listener runs it when the center key is released.
            Runnable onRewindClicked = new ApplyDateRunnable(this, dates, day, hour, min);

            // Touch mode shows a localized italic confirm button; key mode hides the button and
            // shows the help view instead.
            if (isRewind) {
                rewindButton.setTypeface(TvApplication.getTypeface(Typeface.ITALIC));
                rewindButton.setText(Localizer.getString(18));
                rewindButton.setOnClickListener(new RunOnClickListener(this, onRewindClicked));
            } else {
                rewindButton.setVisibility(View.GONE);
                view.findViewById(R.id.rw_helpid).setVisibility(View.VISIBLE);
            }

            // Hour and minute start at the current playback time. The values are posted to each
            // picker, so they are applied after the ranges set here.
            Date playBackDate = controller.getPlaybackTime();

            hour.setMaxValue(23);
            hour.setMinValue(0);
            hour.post(new SetHourRunnable(this, hour, playBackDate));

            min.setMaxValue(59);
            min.setMinValue(0);
            min.post(new SetMinuteRunnable(this, min, playBackDate));

            // The range 0..13 matches the 14 entries of datesStr; NumberPicker needs a displayed
            // value for every position in its range.
            day.setMaxValue(13);
            day.setMinValue(0);
            day.setDisplayedValues(datesStr);
            day.post(new DateSpinnerTask(this, playBackDate, day));

            // Key mode marks the hour picker as focused now. The show listener later deactivates
            // all pickers and selects the minute picker, so both modes open with minutes selected.
            if (!isRewind) {
                focusedPicker = hour;
                selectPicker(focusedPicker);
            }
            view.post(new PaddingResetTask(this, view));

            // The listener takes minute as its left picker, hour as center and day as right; its
            // Left and Right keys move between them in that order.
            RewindKeyListener onDialogKeyListener = new RewindKeyListener(this, min, onShow, hour, day, onRewindClicked);

            // Both variants can be cancelled and dismiss the dialog on cancel; only key mode
            // installs the key listener.
            if (isRewind)
                dialog = builder
                        .setCancelable(true)
                        .setOnCancelListener(new PrimaryCancelListener(this))
                        .setView(view).create();
            else
                dialog = builder
                        .setCancelable(true)
                        .setOnKeyListener(onDialogKeyListener)
                        .setOnCancelListener(new SecondaryCancelListener(this))
                        .setView(view).create();


            // When the dialog shows, all pickers are deactivated and then the minute picker is
            // selected.
            DialogShowListener listener = new DialogShowListener(this, onShow, min);
            dialog.setOnShowListener(listener);
            dialog.show();
        }

    }

    /**
     * Called by the back menu's calendar button; opens the same dialog, so channels with rewind
     * disabled still get nothing.
     */
    public final void showMenuPanel(boolean isRewind) {
        showRewindDialog(isRewind);
    }

    @TargetApi(12)
    public final int handleMotionEvent(final MotionEvent event) {
        // Motion is ignored (-1) unless action 7 is allowed and action 3 is not.
        if (!controller.isActionAllowed(7)) {
            return -1;
        }

        if (controller.isActionAllowed(3)) {
            return -1;
        }
        // Joystick moves, pointer hover moves and scrolls only restart the controls' hide timer
        // and report 1. Any other event, such as a pointer press, returns -1.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0
                && event.getAction() == MotionEvent.ACTION_MOVE) {
            controller.scheduleHideAfterDelay(true);
            return 1;
        }
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_HOVER_MOVE:

                    controller.scheduleHideAfterDelay(true);
                    return 1;

                case MotionEvent.ACTION_SCROLL:
                    controller.scheduleHideAfterDelay(true);
                    return 1;
                default:
                    break;

            }

        }
        return -1;
    }
}
