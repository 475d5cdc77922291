/*
 * Started on the UI thread by VideoPlayerLoadCallback; its no-argument Handler binds to that
 * thread's looper and runs VideoPlayerUiUpdateRunnable there one second later.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Handler;

import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoPlayerPostLoadRunnable implements Runnable {
    final VideoPlayerLoadCallback parentCallback;
    final VideoDetails video;

    VideoPlayerPostLoadRunnable(VideoPlayerLoadCallback videoPlayerLoadCallback, VideoDetails details) {
        parentCallback = videoPlayerLoadCallback;
        video = details;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new VideoPlayerUiUpdateRunnable(this), 1000L);
    }
}
