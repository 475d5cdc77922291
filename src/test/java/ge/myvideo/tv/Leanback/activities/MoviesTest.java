/*
 * Robolectric tests drive the movie screens of a TV app against a local portal server that
 * TestPortal starts once per class, with a paid user signed in before each test. A test opens a
 * screen and waits for text to appear. It then clicks or calls into the screen, takes the Intent
 * the app started, and opens the next screen with it. This chains catalogue, details and player
 * the way a user would. Where the screen alone cannot prove an effect, a helper reads the server
 * directly with the current session key. Every MediaPlayer the code creates is recorded, so the
 * player tests can find the most recent one.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.CustomClasses.DrawerAction;
import ge.myvideo.tv.Leanback.fragments.BaseBrowseFragment;
import ge.myvideo.tv.Leanback.fragments.SearchMoviesFragment;
import ge.myvideo.tv.library.api.MediaLoader;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.UserSession;
import standin.TestPortal;

/** The movie screens against the stand-in server: catalogue, categories, search, details and the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoviesTest {

    /**
     * Filled in creation order by the create listener set in setUp, so the last element is always
     * the newest player; the fallback test relies on this to find the player that took over and to
     * see that a new one was made after resume.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private String outcome;
    /**
     * Only created, never resumed; the player tests pass it to startWithJson as the starting
     * context, and the resulting Intent is then read from the application's started-activity
     * queue.
     */
    private LoginActivityPrototype login;

    @BeforeClass
    public static void startPortal() throws Exception {
        // Runs once before any setUp, so every test in the class talks to the same running server.
        TestPortal.start();
    }

    @Before
    public void setUp() throws Exception {
        // Every data source reports a duration of 123 000 ms, which is the value the player tests
        // expect from getDuration and the controls row's total time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(123_000, 0));
        // Records each MediaPlayer as the code under test creates it, including the fallback
        // player that is made after an error.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        login = Robolectric.buildActivity(LoginActivityPrototype.class).create().get();
        outcome = TestPortal.signIn("paid@example.com", "secret");
        // Drops any screens queued during sign-in, so started() in a test returns only Intents
        // caused by that test's own clicks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the media info provider and create listener registered in setUp, so they do not
        // carry over into the next test.
        ShadowMediaPlayer.resetStaticState();
        TestPortal.resetApplication();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, so its fragments can begin loading at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started() {
        // Pops one Intent from the queue, or returns null if the app started nothing; each call
        // consumes the Intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Walks the tree depth-first and collects only shown TextViews with non-empty text, so a label
     * in a hidden view does not count; the list is returned for chaining.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition makes a leaf view run zero iterations, so no
        // separate branch is needed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** Clicks the shown view with this text, or the nearest parent that takes clicks (a card). */
    private static void click(Activity activity, String text) throws Exception {
        // Waits until the text is actually shown first, because rows and cards fill in
        // asynchronously and find would otherwise return null.
        TestPortal.await(() -> texts(activity).contains(text));
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matching TextView to the first ancestor with a click listener, so the
        // whole card receives the click; this only works while some ancestor has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Returns the first shown TextView in pre-order whose whole text equals the target, or null if
     * there is none; a partial match does not count.
     */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the stand-in keeps for the signed-in user about a movie (read past the app). */
    private static JSONObject stored(String movieId) throws Exception {
        // Appends the movie id and the current session key to the app's configured address, so the
        // read reflects the same signed-in user without going through the app's own loaders; the
        // "movie" object of the JSON answer is returned.
        try (InputStream in = new URL(TvApplication.getUrl(13) + movieId + "&ses_key=" + UserSession.getSessionKey()).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("movie");
        }
    }

    @Test
    public void catalogueLeadsToDetailsAndThePlayerOfTheChosenLanguage() throws Exception {
        // As the main menu's movie card starts it.
        MovieBrowserActivity browser = open(MovieBrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(), MovieBrowserActivity.class));
        // The catalogue rows arrive asynchronously, so the test waits for one row header before it
        // asserts on all the other rows and cards.
        TestPortal.await(() -> texts(browser).contains("Editors' picks"));
        assertTrue(texts(browser).containsAll(List.of("New", "Top rated", "Drama", "Harbour Lights", "Rivers of Stone")));
        click(browser, "The Quiet Valley");
        Intent details = started();
        // Clicking the card must start the details screen for movie 301, carried in the movieId
        // extra.
        assertEquals("301", details.getStringExtra(MovieDetailsActivity.movieIdExtra));

        MovieDetailsActivity screen = open(MovieDetailsActivity.class, details);
        // The test waits for a person's name before it checks the full list of details.
        TestPortal.await(() -> texts(screen).contains("Anna Berg"));
        // Title, original title, rating, year, description, the video with its languages, genres, director, actors.
        assertTrue(texts(screen).containsAll(List.of("The Quiet Valley", "Tikhaya dolina", "7.4", "2014", "A doctor returns to her village.",
                "Film", "1:30:00", "ENG", "RUS", "Drama", "Marta Lind", "Levan Kapanadze")));
        // Each language label on the video opens the player for that language's own video id; RUS
        // maps to 30112.
        click(screen, "RUS");
        Intent play = started();
        assertEquals("30112", play.getStringExtra("movie_video_id"));

        MoviePlayerActivityPrototype player = open(MoviePlayerActivityPrototype.class, play);
        // The video URI is set only after the player has loaded the stream's address, so the test
        // polls until it exists.
        TestPortal.await(() -> shadowOf(player.videoView).getVideoURIString() != null);
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/media/5400/movie/30112/high"));
        assertTrue(texts(player).contains("Film"));
    }

    @Test
    public void followPagesFillARowAndTheYearPickerReloadsTheRows() throws Exception {
        MovieBrowserActivity browser = open(MovieBrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(), MovieBrowserActivity.class));
        BaseBrowseFragment fragment = browser.getBrowseFragment();
        // "New" comes with two movies and the URL of the next page, which the selection near its end loads.
        TestPortal.await(() -> fragment.rowsAdapter.size() == 4 && ((ListRow) fragment.rowsAdapter.get(0)).getAdapter().size() == 4);

        // The calendar orb opens a list dialog of years; item 1 is the second entry, and the next
        // assertion expects it to be 2015.
        browser.findViewById(R.id.calendar_orb).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2015", ((TextView) browser.findViewById(R.id.tv_year)).getText().toString());
        // Only the 2015 movies are left in the reloaded rows.
        TestPortal.await(() -> texts(browser).contains("Editors' picks") && !texts(browser).contains("The Quiet Valley"));
        // After the reload the 2015 titles must still be present, while Laugh Lines must be gone.
        assertTrue(texts(browser).containsAll(List.of("Harbour Lights", "Rivers of Stone")));
        assertFalse(texts(browser).contains("Laugh Lines"));
    }

    @Test
    public void categoriesShowTheMoviesOfEachGenre() throws Exception {
        MoviesGridActivity grid = open(MoviesGridActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoviesGridActivity.class));
        // The first genre is shown at the start, so a movie from another genre must not be visible
        // yet.
        TestPortal.await(() -> texts(grid).containsAll(List.of("Drama", "Comedy", "Documentary", "The Quiet Valley", "Harbour Lights")));
        assertFalse(texts(grid).contains("Laugh Lines"));
        // Selecting the header at index 1 replaces the grid's movies with that genre's movies,
        // which include Laugh Lines but not The Quiet Valley.
        grid.onHeaderClick(1);
        TestPortal.await(() -> texts(grid).contains("Laugh Lines"));
        assertFalse(texts(grid).contains("The Quiet Valley"));
        click(grid, "Laugh Lines");
        assertEquals("303", started().getStringExtra(MovieDetailsActivity.movieIdExtra));
    }

    @Test
    public void searchFindsByTitleAndToastsWhenNothingMatches() throws Exception {
        SearchMoviesActivity search = open(SearchMoviesActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchMoviesActivity.class));
        SearchMoviesFragment fragment = (SearchMoviesFragment) search.getFragmentManager().findFragmentById(R.id.searchMoviesFragment);
        // One matching title should give exactly one results row and one suggestion, and the
        // suggestion must be the Movie itself.
        fragment.doSearch("lights");
        TestPortal.await(() -> fragment.resultsAdapter.size() == 1);
        assertEquals(1, fragment.suggestionsAdapter.size());
        assertEquals("Harbour Lights", ((Movie) fragment.suggestionsAdapter.get(0)).title);

        fragment.doSearch("zzzq");
        TestPortal.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A search with no matches shows a toast that quotes the query; the adapter is left as it
        // was, not cleared.
        assertEquals("Nothing found for \"zzzq\"", ShadowToast.getTextOfLatestToast());
        // The earlier results stay.
        assertEquals(1, fragment.resultsAdapter.size());
    }

    @Test
    public void likeDislikeAndFavouriteChangeWhatTheServerKeeps() throws Exception {
        JSONObject before = stored("302");
        // The counts are read from the server before the screen opens, so the expected values are
        // derived: if like_total is 10, the screen must show "11" after the like.
        int likes = before.getJSONObject("like_dislike").getInt("like_total");
        int dislikes = before.getJSONObject("like_dislike").getInt("dislike_total");
        MovieDetailsActivity screen = open(MovieDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra(MovieDetailsActivity.movieIdExtra, "302"));
        TestPortal.await(() -> texts(screen).contains("Harbour Lights"));

        // Each action card holds its own view with id button, and that view carries the click
        // listener.
        screen.findViewById(R.id.actionLike).findViewById(R.id.button).performClick();
        TestPortal.await(() -> texts(screen).contains(String.valueOf(likes + 1)));
        assertTrue(stored("302").getJSONObject("like_dislike").getBoolean("user_has_liked"));

        // A dislike takes the like back.
        screen.findViewById(R.id.actionDisLike).findViewById(R.id.button).performClick();
        TestPortal.await(() -> texts(screen).contains(String.valueOf(dislikes + 1)));
        JSONObject after = stored("302").getJSONObject("like_dislike");
        assertTrue(after.getBoolean("user_has_disliked"));
        assertFalse(after.getBoolean("user_has_liked"));
        // A like followed by a dislike must leave like_total at its starting value, because the
        // dislike withdraws the earlier like.
        assertEquals(likes, after.getInt("like_total"));

        // Favourite is a toggle, so the test only waits for the stored flag to differ from its
        // starting value, in either direction.
        boolean favourite = before.getBoolean("favorite");
        screen.findViewById(R.id.actionFav).findViewById(R.id.button).performClick();
        TestPortal.await(() -> {
            try {
                // The lambda cannot throw the checked exception from stored, so a failed read is
                // wrapped in an AssertionError and fails the test.
                return stored("302").getBoolean("favorite") != favourite;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void playerFetchesCdnStreamsSwitchesLanguageAndFallsBackWhenTheFirstPlayerFails() throws Exception {
        List<Movie> loaded = new ArrayList<>();
        // The movie is loaded directly rather than through a screen; the callback fills the list,
        // and the test waits until it is non-empty.
        MediaLoader.fetchMediaDetails("304", loaded::add);
        TestPortal.await(() -> !loaded.isEmpty());
        Movie movie = loaded.get(0);
        // The player starts on video 30411; the video JSON passed in holds the language options
        // that later show up as secondary actions.
        MoviePlayerActivityPrototype.startWithJson(login, movie.json, movie.videos.get(0).getJson(), "30411");
        MoviePlayerActivityPrototype player = open(MoviePlayerActivityPrototype.class, started());
        TestPortal.await(() -> shadowOf(player.videoView).getVideoURIString() != null);
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/movie/30411/high"));

        // Picking the other language plays its stream.
        DrawerAction geo = (DrawerAction) player.controlsFragment.secondaryActionsAdapter.get(1);
        // The secondary action at index 1 is the other language, and its action id is that video's
        // id.
        assertEquals(30412L, geo.getId());
        player.controlsFragment.onActionClicked(geo);
        // After a language switch the player sets a path rather than a URI, so the test waits on
        // getVideoPath here.
        TestPortal.await(() -> shadowOf(player.videoView).getVideoPath() != null);
        assertTrue(shadowOf(player.videoView).getVideoPath().endsWith("/movie/30412/high"));

        // The first player reports an error: the stream goes to the fallback player (ExoPlayer).
        assertFalse(player.usingMvPlayer);
        // The error listener is invoked directly with no MediaPlayer; handling it must set
        // usingMvPlayer and pass the same videoUrl to a newly created MediaPlayer.
        shadowOf(player.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(player.usingMvPlayer);
        // 123 000 ms is the duration set by the media info provider in setUp, so it shows that the
        // fallback player has prepared.
        TestPortal.await(() -> player.getDuration() == 123_000);
        MediaPlayer fallback = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(player.videoUrl), shadowOf(fallback).getDataSource());
        assertEquals(123_000, player.controlsFragment.controlsRow.getTotalTime());
        // Leaving the player and coming back plays the stream again where it was left.
        player.onIndexChanged(5_000);
        // The seek to 5 000 ms is confirmed before pausing, so the resume check below measures a
        // position that was actually reached.
        TestPortal.await(() -> player.getPosition() == 5_000);
        player.onPause();
        player.onResume();
        // Resume must create another MediaPlayer, different from the fallback, and prepare it
        // before its position is compared.
        TestPortal.await(() -> players.get(players.size() - 1) != fallback && player.getDuration() == 123_000);
        assertEquals(5_000, player.getPosition());

        // A movie served by the CDN answers with a second address.
        loaded.clear();
        // A second movie, 303, is loaded to check that its stream path also ends with its own
        // video id and quality.
        MediaLoader.fetchMediaDetails("303", loaded::add);
        TestPortal.await(() -> !loaded.isEmpty());
        MoviePlayerActivityPrototype.startWithJson(login, loaded.get(0).json, loaded.get(0).videos.get(0).getJson(), "30311");
        MoviePlayerActivityPrototype cdn = open(MoviePlayerActivityPrototype.class, started());
        TestPortal.await(() -> shadowOf(cdn.videoView).getVideoURIString() != null);
        assertTrue(shadowOf(cdn.videoView).getVideoURIString().endsWith("/media/5700/movie/30311/high"));
    }

    @Test
    public void backWhileTheControlsFadeOutLeavesThePlayerAndTheFadesEndStopsNothing() throws Exception {
        // Frames come as the clock moves, as on a device, so the fade takes its time.
        ShadowChoreographer.setPaused(true);
        List<Movie> loaded = new ArrayList<>();
        MediaLoader.fetchMediaDetails("304", loaded::add);
        TestPortal.await(() -> !loaded.isEmpty());
        MoviePlayerActivityPrototype.startWithJson(login, loaded.get(0).json, loaded.get(0).videos.get(0).getJson(), "30411");
        // The controller is kept so the activity can be paused, stopped and destroyed by hand
        // after BACK finishes it.
        ActivityController<MoviePlayerActivityPrototype> controller = Robolectric.buildActivity(MoviePlayerActivityPrototype.class, started()).setup();
        MoviePlayerActivityPrototype player = controller.get();
        TestPortal.await(() -> shadowOf(player.videoView).getVideoURIString() != null);
        assertTrue(player.controlsFragment.isControlsVisible());

        // The controls start to fade out after about 3 s; BACK then leaves the player before the fade ends.
        for (int i = 0; i < 50 && player.controlsFragment.isControlsVisible(); i++) {
            // Each step moves the clock by 100 ms; at most 50 steps (5 s) run, and the loop stops
            // as soon as the controls report themselves hidden, which is when the fade has begun.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // BACK is sent as a full down and up pair, and the player must already be finishing before
        // its lifecycle is torn down.
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // Two more seconds let the fade's end callbacks run after destroy; the test passes only if
        // they run without throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
