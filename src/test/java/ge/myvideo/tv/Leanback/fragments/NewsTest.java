/*
 * Drives the news browser and article screens through Robolectric against TestPortal, which is
 * started once per class, by clicking items through the fragments' own listeners and reading back
 * the intents the application starts. openNews builds the browser activity and waits for its two
 * section rows. One test follows an article into its detail screen and on to the slideshow, the
 * player and the web page. The other pages a section row through onNearEnd. tearDown calls
 * TestPortal.resetApplication after each test, so the second test does not build on the first
 * one's screens.
 */
package ge.myvideo.tv.Leanback.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.ActivityWebview;
import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.Leanback.activities.NewsBrowserActivity;
import ge.myvideo.tv.Leanback.activities.NewsGeActivity;
import ge.myvideo.tv.Leanback.activities.SlideShowActivity;
import ge.myvideo.tv.library.model2.Article;
import standin.TestPortal;

/** The news: its sections and pages from the stand-in, an article with its media, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Runs once for the whole class, so both tests share the same running portal.
     */
    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /**
     * Pops the oldest intent that Robolectric's shadow application recorded. Each call consumes
     * one, so calls must follow the clicks in the same order. It returns null when no activity was
     * started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup() takes the activity through create, start and resume. The rows arrive asynchronously,
     * so the await blocks until both sections, Sport and Politics, are in the adapter before any
     * test reads them.
     */
    private static NewsBrowserFragment openNews() throws Exception {
        NewsBrowserActivity activity = Robolectric.buildActivity(NewsBrowserActivity.class).setup().get();
        NewsBrowserFragment fragment = (NewsBrowserFragment) activity.getBrowseFragment();
        TestPortal.await(() -> fragment.rowsAdapter.size() == 2);
        return fragment;
    }

    @Test
    public void articleFromTheNewsShowsItsMediaWhichOpenSlideshowPlayerAndPage() throws Exception {
        NewsBrowserFragment news = openNews();
        // Sections come in the order of their newest article.
        assertEquals("Sport", ((ListRow) news.rowsAdapter.get(0)).getHeaderItem().getName());
        ListRow politics = (ListRow) news.rowsAdapter.get(1);
        assertEquals("Politics", politics.getHeaderItem().getName());
        Article first = (Article) politics.getAdapter().get(0);
        assertEquals("Parliament opens autumn session", first.getTitle());

        // The view holders are passed as null. Only the article and its row go into the click.
        news.getOnItemViewClickedListener().onItemClicked(null, first, null, politics);
        Intent article = nextStarted();
        assertEquals(NewsGeActivity.class.getName(), article.getComponent().getClassName());
        // The detail screen is built from the captured intent, so it gets exactly the extras the
        // browser put there. Its fragment is then found by id in that activity's layout.
        NewsGeActivity screen = Robolectric.buildActivity(NewsGeActivity.class, article).setup().get();
        NewsGeFragment fragment = (NewsGeFragment) screen.getFragmentManager().findFragmentById(R.id.newsGeFragment);
        // Three rows: the overview at index 0, then the photos and the videos at 1 and 2, which is
        // how the lines below read them.
        TestPortal.await(() -> fragment.rowsAdapter.size() == 3);
        assertEquals("Deputies return with a long agenda.", ((Article) fragment.overviewRow.getItem()).getDescription());
        ListRow photos = (ListRow) fragment.rowsAdapter.get(1), videos = (ListRow) fragment.rowsAdapter.get(2);
        assertEquals(3, photos.getAdapter().size());
        assertEquals(1, videos.getAdapter().size());

        // The second photo opens the slideshow there, over the article's photos.
        fragment.getOnItemViewClickedListener().onItemClicked(null, photos.getAdapter().get(1), null, photos);
        Intent slides = nextStarted();
        assertEquals(SlideShowActivity.class.getName(), slides.getComponent().getClassName());
        // An index of 1 matches the clicked second photo. The list holds all three photos, so the
        // slideshow can step to the others.
        assertEquals(1, slides.getIntExtra("selected_index", -1));
        assertEquals(3, slides.getStringArrayListExtra("image_urls").size());
        assertTrue(slides.getStringArrayListExtra("image_urls").get(1).endsWith("/img/news/9001-2.png"));

        // A video opens the player on its file, titled with the article.
        fragment.getOnItemViewClickedListener().onItemClicked(null, videos.getAdapter().get(0), null, videos);
        Intent player = nextStarted();
        assertEquals(MoviePlayerActivityPrototype.class.getName(), player.getComponent().getClassName());
        // The video's file path sits inside the URL rather than at its end, hence contains instead
        // of endsWith.
        assertTrue(player.getStringExtra("video_url").contains("/media/60/news/9001/1"));
        assertEquals("Parliament opens autumn session", player.getStringExtra("video_title"));

        // "Read more" opens the article's own page, its link carried through the "news" extra.
        new NewsGeActionListener(fragment).onActionClicked(new Action(777L));
        Intent page = nextStarted();
        assertEquals(ActivityWebview.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/article/9001"));
    }

    @Test
    public void nearTheEndOfARowTheNextPageIsAppendedOnceAndItsFollowUrlKept() throws Exception {
        NewsBrowserFragment news = openNews();
        // The cast fails unless Politics, which spans more than one page, was built as a
        // FollowPageRow.
        FollowPageRow politics = (FollowPageRow) news.rowsAdapter.get(1);
        assertTrue(politics.followUrl.contains("section=Politics&page=2"));
        // A section that fits one page has no follow_url and is a plain row.
        assertTrue(!(news.rowsAdapter.get(0) instanceof FollowPageRow));

        // Two calls in a row test the guard: the first starts the page request and the second
        // arrives while it is still out.
        news.onNearEnd(politics);
        news.onNearEnd(politics);  // ignored while the first request is out
        ArrayObjectAdapter items = (ArrayObjectAdapter) politics.getAdapter();
        // headersHidden turning false again is the sign the test waits on for the page load to be
        // done.
        TestPortal.await(() -> !news.headersHidden);
        assertEquals(Arrays.asList("Parliament opens autumn session", "New transport plan presented", "City budget approved"),
                Arrays.asList(((Article) items.get(0)).getTitle(), ((Article) items.get(1)).getTitle(), ((Article) items.get(2)).getTitle()));
        // Exactly three. If the same page had also been appended a second time, the count would be
        // higher.
        assertEquals(3, items.size());
        // The last page gives an empty follow_url.
        assertEquals("", politics.followUrl);
    }
}
