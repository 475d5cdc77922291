/*
 * TV grid screen: the constructor sets the layout, the internet check and the screen name, and
 * loadContent is empty.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class TvGridActivity extends TvBaseActivity {
    public TvGridActivity() {
        checkInternet = true;
        layoutResId = R.layout.tv_grid_activity;
        screenName = "TV Grid Page";
    }

    @Override
    protected final void loadContent() {
    }
}
