package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class DetailedMovieActivity extends TvBaseActivity {

    public DetailedMovieActivity() {
        // BaseActivity always runs full screen, so the old fullScreen flag has no counterpart.
        layoutResId = R.layout.activity_movie_detailed;
        screenName = "Movie Browser Page";

    }

    /**
     * No setup of its own beyond the layout and flags set in the constructor.
     */
    @Override
    protected final void loadContent() {
    }
}
