/*
 * Video search screen: the constructor sets its layout, the internet check and the same screen
 * name as the movie search screen, and loadContent does nothing.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class SearchVideosActivity extends TvBaseActivity {
    public SearchVideosActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_search_videos;
        screenName = "Search Activity Page";
    }

    @Override
    protected final void loadContent() {
    }
}
