/*
 * Movie detail screen. Its static starters put the movie id, and optionally a video id, into the
 * launching intent under the public extra keys. The activity itself only toggles a full-screen
 * buffering view around the base class's buffering calls.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class MovieDetailsActivity extends TvBaseActivity {
    /**
     * Public so that code reading the intent can use the same key strings the starters write.
     */
    public static String movieIdExtra = "singleMovieID";
    public static String videoIdExtra = "videoID";

    public MovieDetailsActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_movie_detailed;
        screenName = "Movie Browser Page";
    }

    private View fullBufferingView;

    /**
     * Finds the buffering view once content loads. Until then it is null, and the buffering
     * overrides only call the base class.
     */
    @Override
    protected final void loadContent() {
        fullBufferingView = findViewById(R.id.llFullBuffering);
    }

    @Override
    public final void beginBuffering() {
        super.beginBuffering();
        if (fullBufferingView!=null)
            fullBufferingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void finishBuffering() {
        super.finishBuffering();
        if (fullBufferingView!=null)
            fullBufferingView.setVisibility(View.GONE);
    }

    /**
     * Like start, but also passes a video id under videoIdExtra.
     */
    public static void startWithVideo(Context ctx, String movieID, String videoID) {
        Intent intent = new Intent(ctx, MovieDetailsActivity.class);
        intent.putExtra(movieIdExtra, movieID);
        intent.putExtra(videoIdExtra, videoID);
        ctx.startActivity(intent);
    }

    public static void start(Context ctx, String movieID) {
        Intent intent = new Intent(ctx, MovieDetailsActivity.class);
        intent.putExtra(movieIdExtra, movieID);
        ctx.startActivity(intent);
    }
}
