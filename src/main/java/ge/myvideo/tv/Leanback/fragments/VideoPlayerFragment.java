/*
 * Player screen for a single video, built on BasePlayerFragment. onCreate reads the video_id extra
 * from the hosting activity's intent and fetches its program info with a VideoPlayerLoadCallback.
 * The info and share buttons request nextUrl and prevUrl, and the favourite button requests
 * relatedUrl, each through ApiRequester with its own callback. pageLoading and relatedLoading are
 * set before a request and cleared by access$000 and toggleFavourite respectively. onPlaybackReady
 * adds a row of related videos built from the playlist.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ArrayObjectAdapter;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.FavouriteAction;
import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.api.ProgramInfoLoader;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

public class VideoPlayerFragment extends BasePlayerFragment {

    // favourite button
    boolean favourite;
    /**
     * True from a favourite request until toggleFavourite clears it; while it is set,
     * onFavouriteClicked does nothing.
     */
    boolean relatedLoading;

    // related pages
    String relatedUrl = "";
    String nextUrl = "";
    String prevUrl = "";
    boolean prevEnabled;
    boolean nextEnabled;
    boolean pageLoading = false;

    // updates the info and share actions once a page request has finished
    static void access$000(VideoPlayerFragment fragment, int infoIndex, int shareIndex) {
        fragment.infoAction.setIndex(infoIndex);
        fragment.shareAction.setIndex(shareIndex);
        fragment.infoAction.setChecked(fragment.prevEnabled);
        fragment.shareAction.setChecked(fragment.nextEnabled);
        fragment.notifySecondaryActionChanged(fragment.infoAction);
        fragment.notifySecondaryActionChanged(fragment.shareAction);
        // Cleared last, after the controls are updated, so the info and share buttons accept
        // clicks again.
        fragment.pageLoading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position, an inherited field, receives the opaque colour int that Color.parseColor
        // returns for this hex string.
        position = Color.parseColor("#3a3a3a");
        setOnItemViewSelectedListener(this);

        // load the video details
        Intent intent = getActivity().getIntent();
        // A missing extra gives null, which is passed to fetchProgramInfo unchecked.
        String videoId = intent.getStringExtra("video_id");
        ProgramInfoLoader.fetchProgramInfo(videoId, new VideoPlayerLoadCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(view != null)
            view.setBackground(new ColorDrawable(0));
    }

    @Override
    public final void onInfoClicked() {
        if(!pageLoading) {
            pageLoading = true;
            // Info requests nextUrl and share requests prevUrl; both use the pageLoading guard, so
            // only one of them can be in flight at a time.
            ApiRequester.request(nextUrl, 2, 60, new VideoPlayerLikeCallback(this));
        }
    }

    @Override
    public final void onShareClicked() {
        if(!pageLoading) {
            pageLoading = true;
            ApiRequester.request(prevUrl, 2, 60, new VideoPlayerDislikeCallback(this));
        }
    }

    @Override
    public final void onFavouriteClicked() {
        if(!relatedLoading) {
            relatedLoading = true;
            ApiRequester.request(relatedUrl, 2, 60, new VideoPlayerStatusCallback(this));
        }
    }

    public final void toggleFavourite() {
        // favourite is read but not changed here. True selects the inactive index and logs
        // FAVOURITE; false selects the active index and logs UNFAVOURITE. rowItem must be
        // VideoDetails or the cast throws.
        if (favourite) {
            relatedLoading = false;
            favouriteAction.selectItem(FavouriteAction.inactiveIndex);
            notifySecondaryActionChanged(favouriteAction);
            EventTracker.sendEvent(AnalyticsCategory.VIDEO, ActionType.FAVOURITE, ((VideoDetails) rowItem).videoId);
        } else {
            relatedLoading = false;
            favouriteAction.selectItem(FavouriteAction.activeIndex);
            notifySecondaryActionChanged(favouriteAction);
            EventTracker.sendEvent(AnalyticsCategory.VIDEO, ActionType.UNFAVOURITE, ((VideoDetails) rowItem).videoId);
        }
    }

    @Override
    public final void setupControlsRow() {
        super.setupControlsRow();

        // Primary actions show in the order they are added, with the play/pause toggle appended
        // last and only for premium users.
        primaryActionsAdapter.add(rewind30Action);
        primaryActionsAdapter.add(rewindAction);
        primaryActionsAdapter.add(playAction);
        primaryActionsAdapter.add(fastForwardAction);
        primaryActionsAdapter.add(fastForward30Action);
        if(UserSession.isPremium())
        primaryActionsAdapter.add(playPauseToggleAction);
    }

    @Override
    public final void addSecondaryActions() {
        super.addSecondaryActions();
        secondaryActionsAdapter.add(infoAction);
        secondaryActionsAdapter.add(favouriteAction);
        secondaryActionsAdapter.add(shareAction);

        notifySecondaryActionChanged(shareAction);

        secondaryActionsAdapter.add(captionAction);
        // new Handler() binds to the calling thread's Looper, so VideoPlayerRefreshRunnable runs
        // there 100 ms later.
        new Handler().postDelayed(new VideoPlayerRefreshRunnable(this), 100L);

        // Uses the same mapping as toggleFavourite: favourite true selects the inactive index.
        favouriteAction.selectItem(favourite ? FavouriteAction.inactiveIndex : FavouriteAction.activeIndex);
        notifySecondaryActionChanged(favouriteAction);
    }

    @Override
    public final void onPlaybackReady() {
        super.onPlaybackReady();
        // related videos
        ArrayObjectAdapter relatedListRowAdapter = new ArrayObjectAdapter(new VideoPresenter());
        // One related entry per playlist item, in playlist order, under a header with id 1.
        for(VideoDetails video : playlist)
            relatedListRowAdapter.add(video);
        HeaderItem header = new HeaderItem(1L,
                getString(R.string.related_videos));
        ListRow row = new ListRow(header, relatedListRowAdapter);
        playbackRowsAdapter.add(row);

        // Only the appended row is notified, looked up by its index in playbackRowsAdapter.
        playbackRowsAdapter.notifyArrayItemRangeChanged(playbackRowsAdapter.indexOf(row), 1);
    }
}
