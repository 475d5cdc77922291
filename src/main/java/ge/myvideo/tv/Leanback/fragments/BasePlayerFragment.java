/*
 * Base for playback screens: it builds the controls row and its actions and turns action clicks
 * into calls on the host BasePlayerActivity. Setup must follow this order: onCreate stores the
 * context the actions are built with, and setupActions creates the row adapter, the presenters and
 * every action object. setupControlsRow then adds the controls row with its primary actions
 * adapter, and addSecondaryActions and addAspectAction fill in the rest. The host must also
 * implement ValueCallback, which receives each seek target from seekBy. Hooks such as
 * onFavouriteClicked are empty here for subclasses to override.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.DislikeAction;
import ge.myvideo.tv.Leanback.CustomClasses.FavouriteAction;
import ge.myvideo.tv.Leanback.CustomClasses.LikeAction;
import ge.myvideo.tv.Leanback.CustomClasses.SizeToggleAction;
import ge.myvideo.tv.Leanback.CustomClasses.StretchModeAction;
import ge.myvideo.tv.Leanback.CustomClasses.ValueCallback;
import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;
import ge.myvideo.tv.Leanback.presenters.DetailsPresenterSelector;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.TitlePresenter;
import ge.myvideo.tv.Leanback.presenters.UserInfoPresenter;
import ge.myvideo.tv.library.model2.VideoDetails;

import java.util.ArrayList;

/**
 * Common base class for playback fragments. Provides methods for dealing with the playback controls row and its actions.
 *
 */

public class BasePlayerFragment extends PlaybackFragment
        implements OnActionClickedListener, OnItemViewSelectedListener {

    /**
     * Static, so all instances share it; it holds the activity of the fragment whose onCreate ran
     * last.
     */
    public static Context appContext;
    public ArrayObjectAdapter playbackRowsAdapter;
    public ArrayObjectAdapter primaryActionsAdapter;
    public ArrayObjectAdapter secondaryActionsAdapter;
    public PlaybackControlsRow controlsRow;

    public PlaybackControlsRow.PlayPauseAction playAction;
    public PlaybackControlsRow.FastForwardAction fastForwardAction;
    public PlaybackControlsRow.FastForwardAction fastForward30Action;
    public PlaybackControlsRow.RewindAction rewindAction;
    public PlaybackControlsRow.RewindAction rewind30Action;
    public PlaybackControlsRow.ShuffleAction repeatAction;
    public PlaybackControlsRow.SkipNextAction shuffleAction;
    public StretchModeAction aspectAction;
    public PlaybackControlsRow.ClosedCaptioningAction playPauseToggleAction;
    public Action lastClickedAction;

    public LikeAction infoAction;
    public DislikeAction shareAction;
    public FavouriteAction favouriteAction;
    public SizeToggleAction captionAction;

    public ValueCallback playPauseListener;

    public int position;
    public PlaybackControlsRow.HighQualityAction closeAction;
    public Object rowItem;
    DetailsPresenterSelector actionsPresenter;
    public ArrayList<VideoDetails> playlist = new ArrayList<VideoDetails>();
    UserInfoPresenter playbackRowPresenter;
    public     String streamUrl;
    /**
     * Set only by addAspectAction, so it reports whether the aspect action has been added to the
     * primary actions.
     */
    private boolean controlsSetUp;

    public final boolean isControlsSetUp() {
        return controlsSetUp;
    }

    private int seekDurationMs = 10 /* seconds */ * 1000;

    private final Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupActions builds the actions with this context, so it must run after onCreate.
        appContext = this.getActivity();
        playlist = new ArrayList<VideoDetails>();
    }


    public BasePlayerActivity getPlayerActivity() {
        return (BasePlayerActivity) getActivity();
    }

    public void startPlayback() {
        getPlayerActivity().enableLogging();
    }


    public void pausePlayback() {
        getPlayerActivity().disableLogging();
    }


    public final void addAspectAction() {
        primaryActionsAdapter.add(aspectAction);
        // primaryActionsAdapter must already exist, so setupControlsRow has to run first.
        controlsSetUp = true;
    }


    public final void setCurrentTime(int currentPositionInMs) {
        controlsRow.setCurrentTime(currentPositionInMs);
        int rowIndex = playbackRowsAdapter.indexOf(controlsRow);
        // Notifying the row's own index makes the adapter redraw the controls row with the new
        // time.
        playbackRowsAdapter.notifyArrayItemRangeChanged(rowIndex, 1);
        new StringBuilder("getTotalTime() = ").append(controlsRow.getTotalTime());
    }


    @Override
    public void onActionClicked(Action action) {
        // These checks are separate ifs, not a chain, so one action can match several of them and
        // every matching branch runs.
        if (action instanceof PlaybackControlsRow.PlayPauseAction) {
            ((BasePlayerActivity) getActivity()).onTogglePause();
        }
        if (action instanceof PlaybackControlsRow.FastForwardAction) {
            // Both fast-forward actions share one class, so the ids 5 and 30 given in setupActions
            // tell them apart and also give the seek distance in seconds.
            if (action.getId() == 5)
                seekBy(5);
            if (action.getId() == 30)
                seekBy(30);
        }

        if (action instanceof PlaybackControlsRow.RewindAction) {
            if (action.getId() == 5)
                seekBy(-5);
            if (action.getId() == 30)
                seekBy(-30);
        }

        if (action instanceof PlaybackControlsRow.ClosedCaptioningAction) {
            // State 0 moves to 1 and starts playback; state 1 moves to 0 and pauses. Any other
            // state is left unchanged, but the action is still refreshed below.
            switch (playPauseToggleAction.getIndex()) {
                case 0:
                    playPauseToggleAction.setIndex(1);
                    startPlayback();
                    break;
                case 1:
                    playPauseToggleAction.setIndex(0);
                    pausePlayback();
                    break;
            }
            notifyPrimaryActionChanged(playPauseToggleAction);
        }


        // favouriteAction and aspectAction are read for every clicked action, so setupActions must
        // have run before any click.
        if (action.getId()==favouriteAction.getId()) {
            onFavouriteClicked();
        }

        if (action.getId()==178983L) {
            onInfoClicked();
        }

        if (action.getId()==178984L) {
            onShareClicked();
        }

        if (action.getId() == aspectAction.getId()) {
            // Toggles between the two stretch mode indexes; any other selected index moves to
            // stretchIndex.
            if (aspectAction.getSelectedIndex() == StretchModeAction.stretchIndex) {
                aspectAction.selectItem(StretchModeAction.originalIndex);
            } else {
                aspectAction.selectItem(StretchModeAction.stretchIndex);
            }
            notifyPrimaryActionChanged(aspectAction);
            BasePlayerActivity activity = (BasePlayerActivity) getActivity();
            if (activity.fixedSize) {
                activity.fitToVideo();
            } else {
                activity.fillScreen();
            }

            // Any exception from refreshing captionAction is swallowed, so the aspect change stands
            // even if the refresh fails.
            try {
                // captionAction lives in the secondary actions, so this notify does nothing until
                // addSecondaryActions has created that adapter and the action is in it.
                notifySecondaryActionChanged(captionAction);
            } catch (Exception e) {

            }
        }
    }

    public void onFavouriteClicked() {

    }

    public void onInfoClicked() {

    }

    public void onShareClicked() {
    }

    public void setupActions() {
        ClassPresenterSelector objectAdapter = new ClassPresenterSelector();
        actionsPresenter = new DetailsPresenterSelector();

        playbackRowPresenter = new UserInfoPresenter(new TitlePresenter());
        playbackRowPresenter.setOnActionClickedListener((OnActionClickedListener) this);
        playbackRowPresenter.setBackgroundColor(position);
        // Selection events go to onItemSelected, which records the selected action.
        this.setOnItemViewSelectedListener(this);

        objectAdapter.addClassPresenter(PlaybackControlsRow.class, playbackRowPresenter);
        // ListRow rows get a list presenter with the shared row header presenter, while the
        // controls row uses UserInfoPresenter.
        ListRowPresenter pres = new ListRowPresenter();
        pres.setHeaderPresenter(new RowHeaderPresenter());
        objectAdapter.addClassPresenter(ListRow.class, pres);
        playbackRowsAdapter = new ArrayObjectAdapter(objectAdapter);
        setAdapter(playbackRowsAdapter);

        // These actions are only created here; this method places none of them in an actions
        // adapter.
        playAction = new PlaybackControlsRow.PlayPauseAction(appContext);
        fastForwardAction = new PlaybackControlsRow.FastForwardAction(appContext);
        fastForwardAction.setId(5L);
        fastForward30Action = new PlaybackControlsRow.FastForwardAction(appContext);
        fastForward30Action.setIcon(getResources().getDrawable(R.drawable.rthree_right));
        fastForward30Action.setId(30L);

        rewindAction = new PlaybackControlsRow.RewindAction(appContext);
        rewindAction.setId(5L);
        rewind30Action = new PlaybackControlsRow.RewindAction(appContext);
        rewind30Action.setId(30L);
        rewind30Action.setIcon(getResources().getDrawable(R.drawable.rthree_left));
        aspectAction = new StretchModeAction(appContext);

        repeatAction = new PlaybackControlsRow.ShuffleAction(appContext);
        shuffleAction = new PlaybackControlsRow.SkipNextAction(appContext);

        favouriteAction = new FavouriteAction(appContext);
        favouriteAction.setButtonBackground(getResources().getDrawable(R.drawable.action_favourite_selector));

        infoAction = new LikeAction(appContext);
        shareAction = new DislikeAction(appContext);

        closeAction = new PlaybackControlsRow.HighQualityAction(appContext);
        captionAction = new SizeToggleAction(appContext);
        playPauseToggleAction = new PlaybackControlsRow.ClosedCaptioningAction(appContext);
    }


    public void setupControlsRow() {
        controlsRow = new PlaybackControlsRow(rowItem);
        // The row starts at 0 ms, and its total time stays unset until setDuration gets a positive
        // value.
        controlsRow.setCurrentTime(0);
        playbackRowsAdapter.add(controlsRow);


        primaryActionsAdapter = new ArrayObjectAdapter(actionsPresenter);
        controlsRow.setPrimaryActionsAdapter(primaryActionsAdapter);
        playAction.setIndex(PlaybackControlsRow.PlayPauseAction.PAUSE);

        notifyPrimaryActionChanged(playAction);
    }

    public final void notifyPrimaryActionChanged(Action action) {
        // Does nothing when the adapter is not created yet, or the action is null or not in the
        // adapter, so it can be called before setup is complete.
        if (primaryActionsAdapter != null && action != null && primaryActionsAdapter.indexOf(action) >= 0) {
            primaryActionsAdapter.notifyArrayItemRangeChanged(primaryActionsAdapter.indexOf(action), 1);
        }
    }

    public final void notifySecondaryActionChanged(Action action) {
        if (secondaryActionsAdapter != null && action != null && secondaryActionsAdapter.indexOf(action) >= 0) {
            secondaryActionsAdapter.notifyArrayItemRangeChanged(secondaryActionsAdapter.indexOf(action), 1);
        }
    }

    public final void resetPlayState() {
        // Row 0 is refreshed because setupControlsRow adds the controls row as the first row of
        // the adapter that setupActions creates.
        playAction.setIndex(PlaybackControlsRow.PlayPauseAction.PLAY);
        playbackRowsAdapter.notifyArrayItemRangeChanged(0, 1);
        notifyPrimaryActionChanged(playAction);
        // Turning fading off keeps the controls overlay from fading out on its own.
        setFadingEnabled(false);
    }

    /**
     * The paused look is the one resetPlayState() sets up.
     */
    public final void showPausedState() {
        resetPlayState();
    }

    public final boolean isControlsVisible() {
        return isControlsOverlayVisible();
    }

    public final void setControlsVisible(boolean visible) {
        if (visible) showControlsOverlay(true);
        else hideControlsOverlay(true);
    }

    public final void refreshControls() {
        // tickle fades the controls in if they were hidden, or otherwise restarts their fade-out
        // timer.
        tickle();
    }

    public final void performAction(Action action) {
        // Runs the same path as a user click, so actions triggered in code get the same handling.
        onActionClicked(action);
    }

    public final void notifyActionChanged(Action action) {
        notifyPrimaryActionChanged(action);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen puts the play action back to PLAY and turns fading off.
        resetPlayState();
    }

    public final void setDuration(int durationMs) {
        // Zero or negative durations are ignored, so the previous total stays in place.
        if (durationMs > 0) {
            controlsRow.setTotalTime(durationMs);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement ValueCallback fails attachment with a
            // ClassCastException that names the host.
            playPauseListener = (ValueCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPlayPauseClickedListener");
        }
    }


    public void addSecondaryActions() {
        // Replaces any earlier secondary adapter; notifySecondaryActionChanged does nothing until
        // this has run.
        secondaryActionsAdapter = new ArrayObjectAdapter(actionsPresenter);
        controlsRow.setSecondaryActionsAdapter(secondaryActionsAdapter);
    }


    public void onPlaybackReady() {
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                            RowPresenter.ViewHolder rowViewHolder, Row row) {

        if (item != null && item instanceof Action) {
            // Holds the last action that got selection focus, whether or not it was clicked; other
            // items leave it unchanged.
            lastClickedAction = (Action) item;

        }
    }

    /**
     * scale is in seconds. The target is clamped between 0 and the total time. Example: at 3000
     * ms, seekBy(-5) gives -2000, which becomes 0. At 100000 ms with a total of 120000, seekBy(30)
     * gives 130000, which becomes 120000.
     */
    public final void seekBy(int scale) {
        int durationMs = scale * 1000;
        int currentPosition = controlsRow.getCurrentTime();
        int nextPosition = currentPosition + durationMs;
        if (nextPosition > controlsRow.getTotalTime()) {
            nextPosition = controlsRow.getTotalTime();
        } else if (nextPosition < 0) {
            nextPosition = 0;
        }
        // The host gets the clamped target first. The row's time is then set without notifying the
        // adapter, unlike setCurrentTime.
        playPauseListener.onIndexChanged(nextPosition);
        controlsRow.setCurrentTime(nextPosition);
    }
}
