/*
 * Video grid screen: the constructor sets the layout, the internet check and the screen name, and
 * loadContent does nothing.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class VideoGridActivity extends TvBaseActivity {

    public VideoGridActivity(){
        checkInternet = true;
        layoutResId = R.layout.video_grid_activity;
        screenName = "Video Grid Page";
    }

    @Override
    protected final void loadContent() {
    }
}
