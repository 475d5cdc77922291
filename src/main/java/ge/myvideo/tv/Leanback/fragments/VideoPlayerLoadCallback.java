/*
 * Receives a video's details and sets up the player fragment in a fixed order: it stores rowItem,
 * builds the actions and rows, requests the file URL, queues related videos, enables fading, then
 * schedules the uploader block update on the UI thread.
 */
package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.library.api.ProgramInfoCallback;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

final class VideoPlayerLoadCallback implements ProgramInfoCallback {
    final VideoPlayerFragment fragment;

    VideoPlayerLoadCallback(VideoPlayerFragment videoPlayerFragment) {
        fragment = videoPlayerFragment;
    }

    @Override
    public final void onProgramInfo(VideoDetails videoDetails) {
        // Assigned first because the later steps and listeners, such as UserChannelClickListener
        // and the like callbacks, read rowItem as VideoDetails.
        fragment.rowItem = videoDetails;
        fragment.setupActions();
        fragment.setOnItemViewClickedListener(new VideoPlayerItemClickListener(this));
        fragment.setupControlsRow();
        fragment.addSecondaryActions();
        // VideoUrlCallback sets the player source and refreshes the play action once the file URL
        // arrives.
        ApiRequester.request(videoDetails.fileUrl, 2, 3600, new VideoUrlCallback(fragment));

        // Related videos go at the front of the playlist, and onPlaybackReady runs only when there
        // is at least one.
        if (videoDetails.relatedVideos.size() > 0) {
            fragment.playlist.addAll(0, videoDetails.relatedVideos);
            fragment.onPlaybackReady();
        }

        fragment.setFadingEnabled(true);
        fragment.setFadeCompleteListener(new VideoPlayerPlaybackCallback(this));

        fragment.getActivity().runOnUiThread(new VideoPlayerPostLoadRunnable(this, videoDetails));
    }
}
