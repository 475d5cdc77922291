/*
 * Runnable that BaseTVApplication posts to the main looper for mv_movie pushes; when run, it shows
 * a NotificationView for the captured movie using the application context.
 */
package ge.myvideo.tv.bases;

import ge.myvideo.tv.NotificationView;
import ge.myvideo.tv.library.bases.BaseApplication;
import ge.myvideo.tv.library.model2.ContentItem;

final class MovieOpenTask implements Runnable {
    final BaseTVApplication application;
    final ContentItem movie;

    MovieOpenTask(BaseTVApplication application, ContentItem movie) {
        this.application = application;
        this.movie = movie;
    }

    @Override
    public final void run() {
        new NotificationView(BaseApplication.getAppContext(), movie).show();
    }
}
