package ge.myvideo.tv.Leanback.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.app.PlaybackOverlayFragment;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bp;
import android.support.v17.leanback.widget.by;
import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.cj;
import android.support.v17.leanback.widget.ck;
import android.support.v17.leanback.widget.cl;
import android.support.v17.leanback.widget.cm;
import android.support.v17.leanback.widget.cq;
import android.support.v17.leanback.widget.cr;
import android.support.v17.leanback.widget.cs;
import android.support.v17.leanback.widget.ct;
import android.support.v17.leanback.widget.d;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;
import android.support.v17.leanback.widget.i;
import android.support.v17.leanback.widget.v;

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

public class BasePlayerFragment extends PlaybackOverlayFragment
        implements by, cd {

    /**
     * Static and overwritten by every instance's onCreate. setupActions builds all its actions
     * from it, so setupActions must run after onCreate.
     */
    public static Context appContext;
    public i playbackRowsAdapter;
    public i primaryActionsAdapter;
    public i secondaryActionsAdapter;
    public cj controlsRow;

    public cq playAction;
    public cl fastForwardAction;
    public cl fastForward30Action;
    public cr rewindAction;
    public cr rewind30Action;
    public cs repeatAction;
    public ct shuffleAction;
    public StretchModeAction aspectAction;
    public ck playPauseToggleAction;
    public d lastClickedAction;

    public LikeAction infoAction;
    public DislikeAction shareAction;
    public FavouriteAction favouriteAction;
    public SizeToggleAction captionAction;

    public ValueCallback playPauseListener;

    public int position;
    public cm closeAction;
    public Object rowItem;
    DetailsPresenterSelector actionsPresenter;
    public ArrayList<VideoDetails> playlist = new ArrayList<VideoDetails>();
    UserInfoPresenter playbackRowPresenter;
    public     String streamUrl;
    /**
     * Set to true only by addAspectAction().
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
        appContext = this.getActivity();
        // Replaces the list from the field initializer, so every created fragment starts with an
        // empty playlist.
        playlist = new ArrayList<VideoDetails>();
    }


    public BasePlayerActivity getPlayerActivity() {
        return (BasePlayerActivity) getActivity();
    }

    public void startPlayback() {
        getPlayerActivity().unregisterScreenReceiver();
    }


    public void pausePlayback() {
        getPlayerActivity().disableLogging();
    }


    public final void addAspectAction() {
        primaryActionsAdapter.b(aspectAction);
        controlsSetUp = true;
    }


    public final void setCurrentTime(int currentPositionInMs) {
        controlsRow.a(currentPositionInMs);
        int rowIndex = playbackRowsAdapter.a(controlsRow);
        playbackRowsAdapter.a(rowIndex, 1);
        new StringBuilder("getTotalTime() = ").append(controlsRow.e());
    }


    @Override
    public void a(d action) {
        if (action instanceof cq) {
            ((BasePlayerActivity) getActivity()).onError2();
        }
        if (action instanceof cl) {
            // Only the values 5 and 30 seek, by that many seconds; rewind uses the same values
            // negated. Any other value does nothing.
            if (action.a() == 5)
                seekBy(5);
            if (action.a() == 30)
                seekBy(30);
        }

        if (action instanceof cr) {
            if (action.a() == 5)
                seekBy(-5);
            if (action.a() == 30)
                seekBy(-30);
        }

        if (action instanceof ck) {
            // State 0 moves to 1 and starts playback; state 1 moves to 0 and pauses. Any other
            // state is left unchanged, but the action is still removed below.
            switch (playPauseToggleAction.e()) {
                case 0:
                    playPauseToggleAction.a(1);
                    startPlayback();
                    break;
                case 1:
                    playPauseToggleAction.a(0);
                    pausePlayback();
                    break;
            }
            removeFromPrimary(playPauseToggleAction);
        }


        // These checks run for every action, regardless of the type checks above. The ids 178983
        // and 178984 select info and share.
        if (action.a()==favouriteAction.a()) {
            onFavouriteClicked();
        }

        if (action.a()==178983L) {
            onInfoClicked();
        }

        if (action.a()==178984L) {
            onShareClicked();
        }

        if (action.a() == aspectAction.a()) {
            // Toggles between stretchIndex and originalIndex; any other index moves to
            // stretchIndex.
            if (aspectAction.i() == StretchModeAction.stretchIndex) {
                aspectAction.b(StretchModeAction.originalIndex);
            } else {
                aspectAction.b(StretchModeAction.stretchIndex);
            }
            removeFromPrimary(aspectAction);
            BasePlayerActivity activity = (BasePlayerActivity) getActivity();
            // The screen mode follows the activity's fixedSize flag, not the index just chosen.
            if (activity.fixedSize) {
                activity.fitToVideo();
            } else {
                activity.fillScreen();
            }

            // Any exception from removing captionAction is swallowed, so the aspect change stands
            // even if the removal fails.
            try {
                removeFromSecondary(captionAction);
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
        v objectAdapter = new v();
        actionsPresenter = new DetailsPresenterSelector();

        playbackRowPresenter = new UserInfoPresenter(new TitlePresenter());
        playbackRowPresenter.a((by) this);
        playbackRowPresenter.a(position);
        this.a(this);

        objectAdapter.a(cj.class, playbackRowPresenter);
        bp pres = new bp();
        pres.a(new RowHeaderPresenter());
        objectAdapter.a(bo.class, pres);
        playbackRowsAdapter = new i(objectAdapter);
        a(playbackRowsAdapter);

        // Every action below is built with appContext, which is null until onCreate has run.
        playAction = new cq(appContext);
        fastForwardAction = new cl(appContext);
        fastForwardAction.a(5L);
        fastForward30Action = new cl(appContext);
        fastForward30Action.a(getResources().getDrawable(R.drawable.rthree_right));
        fastForward30Action.a(30L);

        rewindAction = new cr(appContext);
        rewindAction.a(5L);
        rewind30Action = new cr(appContext);
        rewind30Action.a(30L);
        rewind30Action.a(getResources().getDrawable(R.drawable.rthree_left));
        aspectAction = new StretchModeAction(appContext);

        repeatAction = new cs(appContext);
        shuffleAction = new ct(appContext);

        favouriteAction = new FavouriteAction(appContext);
        favouriteAction.b(getResources().getDrawable(R.drawable.action_favourite_selector));

        infoAction = new LikeAction(appContext);
        shareAction = new DislikeAction(appContext);

        closeAction = new cm(appContext);
        captionAction = new SizeToggleAction(appContext);
        playPauseToggleAction = new ck(appContext);
    }


    public void setupControlsRow() {
        controlsRow = new cj(rowItem);
        controlsRow.b(0);
        playbackRowsAdapter.b(controlsRow);


        primaryActionsAdapter = new i(actionsPresenter);
        controlsRow.a(primaryActionsAdapter);
        playAction.a(cq.b);

        removeFromPrimary(playAction);
    }

    public final void removeFromPrimary(d action) {
        // No-op when the adapter does not exist yet, when the action is null, or when the action
        // is not found (index below 0).
        if (primaryActionsAdapter != null && action != null && primaryActionsAdapter.a(action) >= 0) {
            primaryActionsAdapter.a(primaryActionsAdapter.a(action), 1);
        }
    }

    public final void removeFromSecondary(d action) {
        if (secondaryActionsAdapter != null && action != null && secondaryActionsAdapter.a(action) >= 0) {
            secondaryActionsAdapter.a(secondaryActionsAdapter.a(action), 1);
        }
    }

    public final void resetPlayState() {
        playAction.a(cq.a);
        playbackRowsAdapter.a(0, 1);
        removeFromPrimary(playAction);
        a(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        resetPlayState();
    }

    public final void setDuration(int durationMs) {
        // Zero or negative durations are ignored, and the previous value stays.
        if (durationMs > 0) {
            controlsRow.b(durationMs);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ValueCallback; seekBy reports positions through it. Any
        // other activity fails here during attach.
        try {
            playPauseListener = (ValueCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPlayPauseClickedListener");
        }
    }


    public void addSecondaryActions() {
        secondaryActionsAdapter = new i(actionsPresenter);
        controlsRow.b(secondaryActionsAdapter);
    }


    public void onPlaybackReady() {
    }

    @Override
    public final void a_(db itemViewHolder, Object item,
                            dp rowViewHolder, dk row) {

        if (item != null && item instanceof d) {
            lastClickedAction = (d) item;

        }
    }

    /**
     * scale is in seconds. The target is clamped between 0 and controlsRow.e(). Example: at 3000
     * ms, seekBy(-5) gives -2000, which becomes 0. At 100000 ms with e() at 120000, seekBy(30)
     * gives 130000, which becomes 120000.
     */
    public final void seekBy(int scale) {
        int durationMs = scale * 1000;
        int currentPosition = controlsRow.f();
        int nextPosition = currentPosition + durationMs;
        if (nextPosition > controlsRow.e()) {
            nextPosition = controlsRow.e();
        } else if (nextPosition < 0) {
            nextPosition = 0;
        }
        // The listener is told first, then the row is updated; both receive the clamped value.
        playPauseListener.onIndexChanged(nextPosition);
        controlsRow.b(nextPosition);
    }
}
