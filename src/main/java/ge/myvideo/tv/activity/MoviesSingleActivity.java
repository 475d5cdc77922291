/*
 * Screen that shows the details of one movie. The start and startWithVideo methods put a movie id,
 * and optionally a video id, into the intent; loadMovie reads them back and asks MovieApi for the
 * movie with a MovieLoadCallback built on this activity. showMovie, a static method that takes the
 * activity, passes movieData and the looked-up views to a MovieDetailsPresenter and sets up the
 * related and home buttons. Remote-control color keys press those buttons, and buffering switches
 * between a loading layout and the root layout.
 */
package ge.myvideo.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.android.volley.toolbox.NetworkImageView;

import ge.myvideo.tv.presenter.MovieDetailsPresenter;
import ge.myvideo.tv.library.model.MediaItem;
import ge.myvideo.tv.library.dialogs.DialogBuilder;
import ge.myvideo.tv.library.core.Fonts;
import ge.myvideo.tv.library.core.Strings;
import ge.myvideo.tv.library.api.MovieApi;

public class MoviesSingleActivity extends TvBaseActivity {
    /**
     * handleActivityResult acts only on results that come back with this request code.
     */
    public static int REQUEST_CODE_PLAYER = 0x203;
    /**
     * Intent extra keys that start and startWithVideo write and loadMovie reads, so both sides
     * must use the same constants.
     */
    public static String EXTRA_MOVIE_ID = "singleMovieID";
    public static String EXTRA_VIDEO_ID = "videoID";

    Button relatedButton;
    Button homeButton;
    /**
     * Stays null until showMovie runs, so btOnClickSimilar depends on showMovie having run first.
     */
    MovieDetailsPresenter similarController;
    private String movieId;
    /**
     * Stays null when the screen is opened through start rather than startWithVideo.
     */
    String videoId;
    /**
     * showMovie reads this field and expects it to be set before it is called.
     */
    MediaItem movieData;
    private View rootView;
    private View bufferingView;

    // Binds the loaded movie to the views and sets up the presenter and buttons
    static void showMovie(MoviesSingleActivity activity) {
        MediaItem movieData = activity.movieData;
        ListView videosList = (ListView) activity.findViewById(R.id.lvMoviesSingleVideos);
        activity.findViewById(R.id.llMoviesSingleRelatedHolder);
        RelativeLayout relatedLayout = (RelativeLayout) activity.findViewById(R.id.rlMoviesSingleRelated);
        NetworkImageView movieImage = (NetworkImageView) activity.findViewById(R.id.ivMoviesSingleImage);
        ImageView yearIcon = (ImageView) activity.findViewById(R.id.ivMoviesSingleYear);
        ImageView ratingIcon = (ImageView) activity.findViewById(R.id.ivMoviesSingleRating);
        TextView titleGeorgian = (TextView) activity.findViewById(R.id.tvMoviesSingleTitleGeorgian);
        TextView titleOriginal = (TextView) activity.findViewById(R.id.tvMoviesSingleTitleOriginal);
        TextView year = (TextView) activity.findViewById(R.id.tvMoviesSingleYear);
        TextView rating = (TextView) activity.findViewById(R.id.tvMoviesSingleRating);
        TextView description = (TextView) activity.findViewById(R.id.tvMoviesSingleDescription);
        TextView directors = (TextView) activity.findViewById(R.id.tvMoviesSingleDirectors);
        TextView actors = (TextView) activity.findViewById(R.id.tvMoviesSingleActors);
        TextView genres = (TextView) activity.findViewById(R.id.tvMoviesSingleGenres);
        String videoId = activity.videoId;
        // The presenter gets videoId exactly as it came from the intent, so it may be null.
        activity.similarController = new MovieDetailsPresenter(activity, movieData, videosList, relatedLayout, movieImage,
                yearIcon, ratingIcon, titleGeorgian, titleOriginal, year, rating, description, directors, actors,
                genres, videoId);
        ((TextView) activity.findViewById(R.id.tvMoviesSingleRelated)).setTypeface(Fonts.get(2));
        // The buttons are assigned only here, which is why onKeyDown checks them for null before
        // clicking.
        activity.relatedButton = (Button) activity.findViewById(R.id.btMoviesSingleRelated);
        activity.relatedButton.setTypeface(Fonts.get(2));
        activity.homeButton = (Button) activity.findViewById(R.id.btMoviesSingleHome);
        activity.homeButton.setTypeface(Fonts.get(2));
    }

    public MoviesSingleActivity() {
        // These fields are inherited from TvBaseActivity and are set before any lifecycle callback
        // runs.
        layoutResId = R.layout.v2_activity_movies_single;
        usesBuffering = true;
        screenName = "Movies Single Activity";
    }

    public static void startWithVideo(Context context, String movieId, String videoId) {
        Intent intent = new Intent(context, MoviesSingleActivity.class);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    public static void start(Context context, String movieId) {
        Intent intent = new Intent(context, MoviesSingleActivity.class);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        context.startActivity(intent);
    }

    @Override
    protected final void initViews() {
        // showBuffering and hideBuffering use these views, so they would throw if called before
        // initViews has run.
        rootView = findViewById(R.id.Root);
        bufferingView = findViewById(R.id.llFullBuffering);
    }


    @Override
    protected final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results other than RESULT_OK, are ignored without any action.
        if (requestCode == REQUEST_CODE_PLAYER) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras == null) return;

                int error = extras.getInt("error");

                // Only error code 3 leads to a dialog. A missing message becomes an empty string,
                // so the format call never receives null.
                if (error == 3) {
                    String errorMsg = extras.getString("error_message");
                    if (errorMsg == null) errorMsg = "";
                    DialogBuilder.show(this, String.format(Strings.get(16), errorMsg));
                } else {
                    extras.getInt("error");
                }
            }
        }
    }

    @Override
    public final void showBuffering() {
        super.showBuffering();
        // The buffering layout and the root layout are always shown one at a time. Showing one
        // hides the other.
        bufferingView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
    }

    @Override
    public final void hideBuffering() {
        super.hideBuffering();
        bufferingView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void loadMovie() {
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras there is no movie id to load, so the screen closes right
        // away.
        if (extras == null) {
            finish();
        } else {
            movieId = extras.getString(EXTRA_MOVIE_ID);
            videoId = extras.getString(EXTRA_VIDEO_ID);
            if (videoId != null)
                new StringBuilder("videoID == ").append(videoId);

            // The callback gets this activity, so the result of the load is tied to this screen
            // instance.
            MovieApi.movies.getMovie(movieId, new MovieLoadCallback(this));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBtPressed = false;
        boolean isDpadPressed = false;

        // The blue key or the menu key presses the related button. The red key or the
        // cable-antenna key presses the home button.
        if (keyCode == KeyEvent.KEYCODE_PROG_BLUE || keyCode == KeyEvent.KEYCODE_MENU) {
            isBtPressed = true;
        }

        if (keyCode == KeyEvent.KEYCODE_PROG_RED || keyCode == KeyEvent.KEYCODE_TV_ANTENNA_CABLE) {
            isDpadPressed = true;
        }

        if (isBtPressed) { // Related
            if (relatedButton != null) relatedButton.performClick();
        } else if (isDpadPressed) {
            if (homeButton != null) homeButton.performClick();
        } else {
            // Any other key goes to the superclass. The mapped keys return true, which consumes
            // them even when the button is still null.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void btOnClickSimilar(View v) {
        similarController.showSimilar();
    }

    public void btOnClickHome(View v) {
        // Opens MoviesActivity without finishing this screen, so this screen stays on the back
        // stack.
        startActivity(new Intent(this, MoviesActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
