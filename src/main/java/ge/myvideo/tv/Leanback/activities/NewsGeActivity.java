/*
 * News.Ge screen that only sets the base activity's internet check, layout and screen name. Its
 * loadContent does nothing, so the layout supplies all the content.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class NewsGeActivity extends TvBaseActivity {

    public NewsGeActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_newsge;
        screenName = "News.Ge Activity Page";
    }

    @Override
    protected final void loadContent() {
    }
}
