/*
 * Program-info callback for the video player. It stores the received VideoDetails on the activity
 * and copies its fileUrl into the activity's videoUrl field.
 */
package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.library.api.ProgramInfoCallback;
import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoPlayerDataListener implements ProgramInfoCallback {
    final VideoPlayerActivity activity;

    VideoPlayerDataListener(VideoPlayerActivity playerActivity) {
        activity = playerActivity;
    }

    @Override
    public final void onProgramInfo(VideoDetails videoDetails) {
        activity.video = videoDetails;
        activity.videoUrl = activity.video.fileUrl;
    }
}
