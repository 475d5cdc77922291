/*
 * Movie browser screen: only configures the base browser's internet check, layout and screen name.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

public class MovieBrowserActivity extends BaseBrowserActivity {

    public MovieBrowserActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_movies_browser;
        screenName = "Movie Browser Page";
    }
}
