/*
 * Fills in the player's uploader block one second after the video loads. It wires the avatar to
 * UserChannelClickListener, loads the avatar image, and sets the user name, upload date and view
 * count before revealing the block. It then copies the video's favourite, like and dislike state
 * and URLs onto the fragment and refreshes the counts and the favourite button.
 */
package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.library.core.UrlConfig;
import az.myvideo.tv.R;

import android.view.View;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.CustomClasses.FavouriteAction;
import ge.myvideo.tv.library.CircleCropTransform;
import ge.myvideo.tv.library.network.UiUtils;

final class VideoPlayerUiUpdateRunnable implements Runnable {
    final VideoPlayerPostLoadRunnable parentTask;

    VideoPlayerUiUpdateRunnable(VideoPlayerPostLoadRunnable videoPlayerPostLoadRunnable) {
        parentTask = videoPlayerPostLoadRunnable;
    }

    @Override
    public final void run() {
        // Stops if the fragment was detached or lost its view during the delay, since later steps
        // use getView, getResources and the fragment as the Glide owner.
        if (!parentTask.parentCallback.fragment.isAdded() || parentTask.parentCallback.fragment.getView() == null) {
            return;
        }
        parentTask.parentCallback.fragment.playbackRowPresenter.getAvatarView().setOnClickListener(new UserChannelClickListener(this));

        BasePlayerFragment playerFragment = parentTask.parentCallback.fragment;
        String avatar;
        // A missing avatar falls back to a default image path on the configured host.
        if (parentTask.video.userAvatar == null) {
            avatar = UrlConfig.host("http://www.videosite.example") + "/v4_imgs/avatar_male.png";
        } else {
            avatar = parentTask.video.userAvatar;
        }
        // The circle crop is applied to the loaded image, and the placeholder shows both while
        // loading and when the load fails.
        Glide.with(playerFragment).load(avatar).transform(new CircleCropTransform(playerFragment.getActivity())).placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder).into(playerFragment.playbackRowPresenter.getAvatarView());

        BasePlayerFragment playerFragment2 = parentTask.parentCallback.fragment;
        String str = parentTask.video.userName;
        playerFragment2.playbackRowPresenter.setUserName(str);

        BasePlayerFragment playerFragment3 = parentTask.parentCallback.fragment;
        String str2 = parentTask.video.uploadDateFriendly;
        playerFragment3.playbackRowPresenter.setUploadDate(str2);

        BasePlayerFragment playerFragment4 = parentTask.parentCallback.fragment;
        // views arrives as a string and is parsed to an int before formatting; the label is then
        // the formatted number, a space, and the views string resource.
        String formatNumber = UiUtils.formatNumber(Integer.valueOf(Integer.parseInt(parentTask.video.views)));
        playerFragment4.playbackRowPresenter.setPlaysCount(formatNumber + " " + playerFragment4.getResources().getText(R.string.views));

        // Reveals the user info block.
        parentTask.parentCallback.fragment.getView().findViewById(R.id.player_user_info).setVisibility(View.VISIBLE);
        parentTask.parentCallback.fragment.favourite = parentTask.video.favorite;
        parentTask.parentCallback.fragment.relatedUrl = parentTask.video.favoriteActionUrl;

        parentTask.parentCallback.fragment.nextUrl = parentTask.video.likeAction;
        parentTask.parentCallback.fragment.prevUrl = parentTask.video.dislikeLikeAction;
        // prevEnabled takes the liked flag and nextEnabled the disliked flag, the same fields that
        // VideoPlayerLikeCallback and VideoPlayerDislikeCallback toggle later.
        parentTask.parentCallback.fragment.prevEnabled = parentTask.video.userHasLiked;
        parentTask.parentCallback.fragment.nextEnabled = parentTask.video.userHasDisliked;

        // This is the call the like and dislike callbacks make with the reply counts; here the
        // video's stored totals are passed instead.
        VideoPlayerFragment.access$000(parentTask.parentCallback.fragment, parentTask.video.likeTotal, parentTask.video.dislikeTotal);

        // This runs after favourite is assigned, so the button reflects the loaded state. No event
        // is sent, as the user did nothing.
        parentTask.parentCallback.fragment.favouriteAction.selectItem(parentTask.parentCallback.fragment.favourite ? FavouriteAction.inactiveIndex : FavouriteAction.activeIndex);
        // Notifying the adapter makes the button redraw with the index just selected; favourite
        // true maps to inactiveIndex and false to activeIndex.
        parentTask.parentCallback.fragment.notifySecondaryActionChanged(parentTask.parentCallback.fragment.favouriteAction);
    }
}
