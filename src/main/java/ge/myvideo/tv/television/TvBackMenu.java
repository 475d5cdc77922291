/*
 * Builds an on-screen overlay for a TV player with two panels, a main menu and a rewind bar, both
 * inflated from one layout into this FrameLayout. After inflation every button is wired to one
 * shared click listener and one shared focus listener. setController must then attach the
 * TvPlayer, whose state (current program and channel, live, playing) decides which buttons are
 * shown, enabled and focused. showMenu and showRewind open a panel, set menuVisible and arm a
 * delayed hide through the shared Handler, and hideMenu closes both panels. Each open restarts the
 * hide timer, so the overlay stays up for hideDelayMillis after the latest open.
 */
package ge.myvideo.tv.television;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.android.volley.toolbox.NetworkImageView;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.library.model.UserSession;

public class TvBackMenu extends FrameLayout {

    public Context context;

    private ImageButton rewindToStartButton;
    /**
     * Program the player reported when showMenu last ran, or null if it had none; each showMenu
     * call refreshes it.
     */
    public Program currentItem;
    private ImageButton sortFavsButton;
    private ImageButton historyButton;
    private ImageButton channelsButton;
    private ImageButton backButton;
    private ImageButton liveButton;
    private ImageButton scaleButton;

    private ImageButton adminButton;
    private RelativeLayout userChannelLayout;
    private NetworkImageView userAvatar;
    TextView titleText;

    private LinearLayout menuWrapper;

    /**
     * Rewind bar, a separate panel from menuWrapper, opened by showRewind and closed by hideMenu.
     */
    private RelativeLayout rewindWrapper;
    private ImageButton rwMinus30s;
    private ImageButton rwMinus1;
    private ImageButton rwMinus5;
    private ImageButton rwCalendar;
    private ImageButton rwPlus1;
    private ImageButton rwPlus30s;
    private ImageButton rwPlus5;
    private ImageButton rwLive;
    /**
     * Only one of rwPause and rwPlay is meant to be visible at a time; updateRewindButtons picks
     * it from the player's playing state, and focusPlayOrPause relies on that.
     */
    ImageButton rwPause;
    ImageButton rwPlay;

    ImageButton pinButton;
    ImageButton pinRemoveButton;


    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;

    /**
     * True while either panel is open: showMenu and showRewind set it, hideMenu clears it, and
     * updateRewindButtons does nothing while it is false.
     */
    public boolean menuVisible = false;
    /**
     * Delay before the overlay hides, in milliseconds: 10000 ms is 10 seconds.
     */
    int hideDelayMillis = 10000;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    Handler handler = new Handler();
    /**
     * The single hide task; scheduleHide removes it before reposting, so at most one copy is
     * queued on the handler.
     */
    Runnable hideRunnable = new HideMenuRunnable(this);

    /**
     * Player that drives every visibility decision; it is null until setController runs, and the
     * show, hide and update methods dereference it.
     */
    TvPlayer controller;
    RewindController host;


    /**
     * Inflates back_menu with this view as parent and attaches the children, so onFinishInflate
     * can find them by id.
     */
    public TvBackMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.back_menu, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        historyButton = (ImageButton) findViewById(R.id.ibHistory);
        rewindToStartButton = (ImageButton) findViewById(R.id.ibRewindToStart);
        channelsButton = (ImageButton) findViewById(R.id.ibChannels);
        sortFavsButton = (ImageButton) findViewById(R.id.ibSortFavs);
        backButton = (ImageButton) findViewById(R.id.ibBack);
        liveButton = (ImageButton) findViewById(R.id.ibLive);
        scaleButton = (ImageButton) findViewById(R.id.ibScale);

        pinButton = (ImageButton) findViewById(R.id.ibPin);
        pinRemoveButton = (ImageButton) findViewById(R.id.ibPinRemove);

        adminButton = (ImageButton) findViewById(R.id.ibAdmin);
        userChannelLayout = (RelativeLayout) findViewById(R.id.ibUserChannel);
        userAvatar = (NetworkImageView) findViewById(R.id.ibUserChannelAvatar);
        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setTypeface(TvApplication.getTypeface(2));
        // admin perm
        if (UserSession.isPremium()) {
            // The admin button is only made visible here; otherwise it keeps the visibility the
            // layout gives it.
            adminButton.setVisibility(View.VISIBLE);
        }

        menuWrapper = (LinearLayout) findViewById(R.id.llbMenuWrapper);

        rewindWrapper = (RelativeLayout) findViewById(R.id.llRWWrapper);
        rwCalendar = (ImageButton) findViewById(R.id.ibRWCal);
        rwMinus1 = (ImageButton) findViewById(R.id.ibRWm1);
        rwMinus30s = (ImageButton) findViewById(R.id.ibRWm30s);
        rwPlus30s = (ImageButton) findViewById(R.id.ibRWp30s);
        rwMinus5 = (ImageButton) findViewById(R.id.ibRWm5);
        rwPlay = (ImageButton) findViewById(R.id.ibRWPlay);
        rwPlus1 = (ImageButton) findViewById(R.id.ibRWp1);
        rwPlus5 = (ImageButton) findViewById(R.id.ibRWp5);
        rwLive = (ImageButton) findViewById(R.id.ibRWLive);
        rwPause = (ImageButton) findViewById(R.id.ibRwPause);
        // Pin and unpin buttons are removed from the layout on API levels below KITKAT; they still
        // get listeners below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            pinButton.setVisibility(View.GONE);
            pinRemoveButton.setVisibility(View.GONE);
        }

        clickListener = new BackMenuClickListener(this);

        focusListener = new BackMenuFocusListener(this);

        historyButton.setOnClickListener(clickListener);
        historyButton.setOnFocusChangeListener(focusListener);
        rewindToStartButton.setOnClickListener(clickListener);
        rewindToStartButton.setOnFocusChangeListener(focusListener);
        backButton.setOnClickListener(clickListener);
        backButton.setOnFocusChangeListener(focusListener);
        channelsButton.setOnClickListener(clickListener);
        channelsButton.setOnFocusChangeListener(focusListener);
        sortFavsButton.setOnClickListener(clickListener);
        sortFavsButton.setOnFocusChangeListener(focusListener);

        liveButton.setOnClickListener(clickListener);
        liveButton.setOnFocusChangeListener(focusListener);

        userChannelLayout.setOnClickListener(clickListener);
        userChannelLayout.setOnFocusChangeListener(focusListener);

        scaleButton.setOnClickListener(clickListener);
        scaleButton.setOnFocusChangeListener(focusListener);

        pinButton.setOnClickListener(clickListener);
        pinButton.setOnFocusChangeListener(focusListener);
        pinRemoveButton.setOnClickListener(clickListener);
        pinRemoveButton.setOnFocusChangeListener(focusListener);

        adminButton.setOnClickListener(clickListener);
        adminButton.setOnFocusChangeListener(focusListener);

        rwMinus1.setOnFocusChangeListener(focusListener);
        rwMinus5.setOnFocusChangeListener(focusListener);
        rwMinus30s.setOnFocusChangeListener(focusListener);
        rwPlus30s.setOnFocusChangeListener(focusListener);
        rwPlus1.setOnFocusChangeListener(focusListener);
        rwPlus5.setOnFocusChangeListener(focusListener);
        rwLive.setOnFocusChangeListener(focusListener);
        rwCalendar.setOnFocusChangeListener(focusListener);
        rwPause.setOnFocusChangeListener(focusListener);
        rwPlay.setOnFocusChangeListener(focusListener);

        rwMinus1.setOnClickListener(clickListener);
        rwMinus5.setOnClickListener(clickListener);
        rwMinus30s.setOnClickListener(clickListener);
        rwPlus30s.setOnClickListener(clickListener);
        rwPlus1.setOnClickListener(clickListener);
        rwPlus5.setOnClickListener(clickListener);
        rwLive.setOnClickListener(clickListener);
        rwCalendar.setOnClickListener(clickListener);
        rwPause.setOnClickListener(clickListener);
        rwPlay.setOnClickListener(clickListener);
    }

    /** @noinspection WeakerAccess */
    public final void hideMenu() {
        menuWrapper.setVisibility(View.INVISIBLE);
        menuVisible = false;
        controller.hideInfo();
        liveButton.setVisibility(View.GONE);
        rewindWrapper.setVisibility(View.INVISIBLE);
    }

    /** @noinspection WeakerAccess */
    public final void showMenu() {
        menuWrapper.setVisibility(View.VISIBLE);
        // Requests focus for this view or, under the framework's descendant focus rules, one of
        // its children.
        requestFocus();
        menuVisible = true;
        controller.refreshInfo();
        currentItem = controller.getCurrentProgram();
        if (currentItem != null) {
            rewindToStartButton.setVisibility(View.VISIBLE);
            // A program with an extra id gets the user channel button, its avatar loaded over the
            // network from getExtraUrl through the shared image loader.
            if (currentItem.getExtraId() != null) {
                userChannelLayout.setVisibility(View.VISIBLE);
                userAvatar.setImageUrl(
                        currentItem.getExtraUrl(),
                        TvApplication.getImageLoader());
            } else {
                userChannelLayout.setVisibility(View.GONE);
            }
        } else {
            // With no current program, both the rewind-to-start and user channel buttons are
            // removed.
            rewindToStartButton.setVisibility(View.GONE);
            userChannelLayout.setVisibility(View.GONE);
        }
        // The live button is only ever made visible here, when playback is not live; in the live
        // case it keeps its earlier state, which hideMenu sets to GONE.
        if (! controller.isLive()) {
            liveButton.setVisibility(View.VISIBLE);
        }
        scheduleHide(hideDelayMillis);
    }

    /** @noinspection WeakerAccess*/
    public final void showRewind() {
        rewindWrapper.setVisibility(View.VISIBLE);
        menuVisible = true;
        // For a channel marked noArchive every rewind control is disabled and made unfocusable and
        // a toast is shown; otherwise all are re-enabled, since an earlier call may have disabled
        // them.
        if (controller.getCurrentChannel().noArchive) {
            TvPlayer.showNoArchiveToast();
            rwMinus1.setEnabled(false);
            rwMinus1.setFocusable(false);
            rwMinus30s.setEnabled(false);
            rwMinus30s.setFocusable(false);
            rwMinus5.setEnabled(false);
            rwMinus5.setFocusable(false);
            rwCalendar.setEnabled(false);
            rwCalendar.setFocusable(false);
            rwPlus1.setEnabled(false);
            rwPlus1.setFocusable(false);
            rwPlus30s.setEnabled(false);
            rwPlus30s.setFocusable(false);
            rwPlus5.setEnabled(false);
            rwPlus5.setFocusable(false);
            rwLive.setEnabled(false);
            rwLive.setFocusable(false);
            rwPause.setEnabled(false);
            rwPause.setFocusable(false);
            rwPlay.setVisibility(View.GONE);
            rwPlay.setEnabled(false);
            rwPlay.setFocusable(false);
        } else {
            rwMinus1.setEnabled(true);
            rwMinus1.setFocusable(true);
            rwMinus30s.setEnabled(true);
            rwMinus30s.setFocusable(true);
            rwMinus5.setEnabled(true);
            rwMinus5.setFocusable(true);
            rwCalendar.setEnabled(true);
            rwCalendar.setFocusable(true);
            rwPlus1.setEnabled(true);
            rwPlus1.setFocusable(true);
            rwPlus30s.setEnabled(true);
            rwPlus30s.setFocusable(true);
            rwPlus5.setEnabled(true);
            rwPlus5.setFocusable(true);
            rwLive.setEnabled(true);
            rwLive.setFocusable(true);
            rwPause.setEnabled(true);
            rwPause.setFocusable(true);
            // rwPlay starts GONE here; updateRewindButtons then shows play or pause from the
            // player's state and re-disables the forward buttons when live.
            rwPlay.setVisibility(View.GONE);
            rwPlay.setEnabled(true);
            rwPlay.setFocusable(true);
            updateRewindButtons();
        }
        controller.refreshInfo();
        // Runs after updateRewindButtons so it sees the final play and pause visibility.
        focusPlayOrPause();
        scheduleHide(hideDelayMillis);
    }

    /**
     * Must run before any show, hide or update call. It also assigns the player's playbackListener
     * a callback built with this menu, replacing whatever listener was there.
     */
    public final void setController(TvPlayer controller, RewindController host) {
        this.controller = controller;
        this.host = host;
        this.controller.playbackListener = new MenuHideCallback(this);
    }

    /** @noinspection WeakerAccess */
    final void updateRewindButtons() {
        if (menuVisible) {
            if (controller.isPlaying()) {
                rwPause.setVisibility(View.VISIBLE);
                rwPlay.setVisibility(View.GONE);
            } else {
                rwPause.setVisibility(View.GONE);
                rwPlay.setVisibility(View.VISIBLE);
            }
            if (controller.isLive()) {
                rwPlus1.setEnabled(false);
                rwPlus1.setFocusable(false);
                rwPlus30s.setEnabled(false);
                rwPlus30s.setFocusable(false);
                rwPlus5.setEnabled(false);
                rwPlus5.setFocusable(false);
                rwLive.setEnabled(false);
                rwLive.setFocusable(false);
                // Focus moves to play or pause because the button that held it may have just
                // become unfocusable.
                focusPlayOrPause();
            } else {
                rwPlus1.setEnabled(true);
                rwPlus1.setFocusable(true);
                rwPlus30s.setEnabled(true);
                rwPlus30s.setFocusable(true);
                rwPlus5.setEnabled(true);
                rwPlus5.setFocusable(true);
                rwLive.setEnabled(true);
                rwLive.setFocusable(true);
            }
        }
    }

    /** @noinspection WeakerAccess */
    final void scheduleHide(int ms) {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, ms);
    }

    /**
     * isShown needs rwPlay and every ancestor visible and attached, so when rwPlay is GONE or its
     * panel is hidden, focus goes to rwPause instead.
     */
    private void focusPlayOrPause() {
        if (rwPlay.isShown()) {
            rwPlay.requestFocus();
        } else {
            rwPause.requestFocus();
        }
    }
}
