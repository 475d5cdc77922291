/*
 * Shows the grid fragment's root view; the null check covers a fragment whose view was destroyed
 * during the 100 ms delay set by VideoPageLoadCallback.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

final class VideoPageShowRunnable implements Runnable {
    final VideoPageLoadCallback parentTask;

    VideoPageShowRunnable(VideoPageLoadCallback videoPageLoadCallback) {
        parentTask = videoPageLoadCallback;
    }

    @Override
    public final void run() {
        View view = parentTask.fragment.getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
