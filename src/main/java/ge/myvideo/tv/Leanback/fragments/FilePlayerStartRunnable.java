/*
 * Run after the one-second delay set by VideoFilePlayerDelayRunner; passes the file player
 * fragment's streamUrl to its player activity's onLabelChanged.
 */
package ge.myvideo.tv.Leanback.fragments;

final class FilePlayerStartRunnable implements Runnable {
    final VideoFilePlayerDelayRunner parentTask;

    FilePlayerStartRunnable(VideoFilePlayerDelayRunner videoFilePlayerDelayRunner) {
        parentTask = videoFilePlayerDelayRunner;
    }

    @Override
    public final void run() {
        parentTask.fragment.getPlayerActivity().onLabelChanged(parentTask.fragment.streamUrl);
    }
}
