/*
 * Runnable that BaseTVApplication posts to the main looper for yt_video pushes; when run, it shows
 * a NotificationView for the captured record.
 */
package ge.myvideo.tv.bases;

import ge.myvideo.tv.NotificationView;
import ge.myvideo.tv.library.bases.BaseApplication;
import ge.myvideo.tv.library.model2.ContentRecord;

final class YoutubeOpenTask implements Runnable {
    final BaseTVApplication application;
    final ContentRecord video;

    YoutubeOpenTask(BaseTVApplication application, ContentRecord video) {
        this.application = application;
        this.video = video;
    }

    @Override
    public final void run() {
        new NotificationView(BaseApplication.getAppContext(), video).show();
    }
}
