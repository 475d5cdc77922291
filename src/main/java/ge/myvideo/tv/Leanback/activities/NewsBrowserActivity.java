/*
 * News browser screen: only configures the base browser's internet check, layout and screen name.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

public class NewsBrowserActivity extends BaseBrowserActivity {

    public NewsBrowserActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_news_browser;
        screenName = "Video Browser Page";
    }
}
