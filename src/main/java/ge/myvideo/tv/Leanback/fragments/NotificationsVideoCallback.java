/*
 * Opens VideoPlayerActivity with the fragment's activity and the videoId of the VideoDetails that
 * a ProgramInfoCallback delivers.
 */
package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.api.ProgramInfoCallback;
import ge.myvideo.tv.library.model2.VideoDetails;

final class NotificationsVideoCallback implements ProgramInfoCallback {
    final NotificationsFragment fragment;

    NotificationsVideoCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgramInfo(VideoDetails videoDetails) {
        // A null videoDetails makes the field access throw.
        VideoPlayerActivity.start(fragment.getActivity(), videoDetails.videoId);
    }
}
