/*
 * Avatar click handler in the video player that opens UserChannelGridActivity for the uploader. It
 * reaches the player fragment through VideoPlayerUiUpdateRunnable, VideoPlayerPostLoadRunnable and
 * VideoPlayerLoadCallback in turn.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.view.View;

import ge.myvideo.tv.Leanback.activities.UserChannelGridActivity;
import ge.myvideo.tv.library.model2.VideoDetails;

final class UserChannelClickListener implements View.OnClickListener {
    final VideoPlayerUiUpdateRunnable parentTask;

    UserChannelClickListener(VideoPlayerUiUpdateRunnable videoPlayerUiUpdateRunnable) {
        parentTask = videoPlayerUiUpdateRunnable;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parentTask.parentTask.parentCallback.fragment.getActivity(), UserChannelGridActivity.class);
        // rowItem is cast to VideoDetails; VideoPlayerLoadCallback assigns it before this listener
        // is installed.
        intent.putExtra("channelID", ((VideoDetails) parentTask.parentTask.parentCallback.fragment.rowItem).userId);
        parentTask.parentTask.parentCallback.fragment.getActivity().startActivity(intent);
    }
}
