/*
 * Video browser screen that adds only the layout, the internet check and the screen name to
 * BaseBrowserActivity.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

public class VideoBrowserActivity extends BaseBrowserActivity {
    public VideoBrowserActivity(){
        checkInternet = true;
        layoutResId = R.layout.activity_videos_browser;
        screenName = "Video Browser Page";
    }
}
