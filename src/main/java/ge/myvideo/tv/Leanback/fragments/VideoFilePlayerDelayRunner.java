/*
 * Waits one second on a Handler bound to the calling thread's looper, then runs
 * FilePlayerStartRunnable to hand the stream URL to the player activity.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Handler;

final class VideoFilePlayerDelayRunner implements Runnable {
    final VideoFilePlayerFragment fragment;

    VideoFilePlayerDelayRunner(VideoFilePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new FilePlayerStartRunnable(this), 1000L);
    }
}
