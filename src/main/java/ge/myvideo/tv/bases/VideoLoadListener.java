/*
 * Callback handed to ProgramInfoLoader for mv_video pushes; when program info arrives, it shows a
 * NotificationView built from the record captured at construction.
 */
package ge.myvideo.tv.bases;

import ge.myvideo.tv.NotificationView;
import ge.myvideo.tv.library.api.ProgramInfoCallback;
import ge.myvideo.tv.library.bases.BaseApplication;
import ge.myvideo.tv.library.model2.ContentRecord;
import ge.myvideo.tv.library.model2.VideoDetails;

final class VideoLoadListener implements ProgramInfoCallback {
    final BaseTVApplication application;
    final ContentRecord video;

    VideoLoadListener(BaseTVApplication application, ContentRecord video) {
        this.application = application;
        this.video = video;
    }

    @Override
    public final void onProgramInfo(VideoDetails info) {
        new NotificationView(BaseApplication.getAppContext(), video).show();
    }
}
