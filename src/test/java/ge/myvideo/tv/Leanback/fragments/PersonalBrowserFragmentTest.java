/*
 * Signs in as a given user through TestPortal, opens the personal browser and waits for its four
 * section rows. The tests then check the section titles, where the first card of a row leads, and
 * how a FollowPageRow is paged through onNearEnd. openAs signs in before the activity is built, so
 * the rows load for that user. click joins the started activity's class name and its extras into
 * one string, so a test can check both with startsWith and contains.
 */
package ge.myvideo.tv.Leanback.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.PersonalBrowserActivity;
import ge.myvideo.tv.Leanback.activities.UserChannelGridActivity;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** The personal page: the signed-in user's sections from the stand-in, where its cards lead, and its row pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalBrowserFragmentTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    private static PersonalBrowserFragment openAs(String user) throws Exception {
        // The sign-in must come before buildActivity; the screen reads the user when it starts.
        TestPortal.signIn(user, "secret");
        PersonalBrowserActivity activity = Robolectric.buildActivity(PersonalBrowserActivity.class).setup().get();
        PersonalBrowserFragment fragment = (PersonalBrowserFragment) activity.getBrowseFragment();
        // Both users get four rows; for a user without favourites, some of them are empty.
        TestPortal.await(() -> fragment.rowsAdapter.size() == 4);
        return fragment;
    }

    /**
     * Clicks only the first item of the given row. The Bundle's string form lets a test look for a
     * key=value pair such as channelID=201 without knowing the extra's type.
     */
    private static String click(PersonalBrowserFragment fragment, int row) {
        ListRow listRow = (ListRow) fragment.rowsAdapter.get(row);
        fragment.getOnItemViewClickedListener().onItemClicked(null, listRow.getAdapter().get(0), null, listRow);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getExtras();
    }

    @Test
    public void showsTheUsersSectionsWhoseCardsOpenTheirScreens() throws Exception {
        PersonalBrowserFragment fragment = openAs("paid@example.com");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragment.rowsAdapter.size(); i++) {
            titles.add(((ListRow) fragment.rowsAdapter.get(i)).getHeaderItem().getName());
        }
        assertEquals(List.of("Favourite videos", "Favourite movies", "Liked videos", "Subscriptions"), titles);

        assertTrue(click(fragment, 0).startsWith(VideoPlayerActivity.class.getName()));
        assertTrue(click(fragment, 1).startsWith(MovieDetailsActivity.class.getName()));
        // Row 2, the liked videos, is not clicked here.
        String channel = click(fragment, 3);
        assertTrue(channel, channel.startsWith(UserChannelGridActivity.class.getName()) && channel.contains("channelID=201"));
    }

    @Test
    public void aRowPageAppendsItsItemsAndKeepsTheNextFollowUrl() throws Exception {
        PersonalBrowserFragment fragment = openAs("free@example.com");
        // A user without favourites gets the same sections, empty.
        assertEquals(0, ((ListRow) fragment.rowsAdapter.get(0)).getAdapter().size());

        // The row is made here rather than taken from the screen, with an adapter the test holds,
        // so appended items can be counted directly.
        ArrayObjectAdapter items = new ArrayObjectAdapter();
        // The application's URL 34 is rewritten from the users' dashboard query into a page query
        // of two per page, so the first load must add exactly two items.
        String first = ge.myvideo.tv.library.core.TvApplication.getUrl(34).replace("ci_m=index&dashboard_type=users", "ci_m=page&tpl=video&per=2");
        FollowPageRow row = new FollowPageRow(new HeaderItem("All videos"), items, first, "video");
        fragment.onNearEnd(row);
        // headersHidden returning to false marks the end of the page load.
        TestPortal.await(() -> !fragment.headersHidden);
        assertEquals(2, items.size());
        assertTrue(items.get(0) instanceof VideoDetails);
        // The follow URL now points at page 2, taken from the first response.
        assertTrue(row.followUrl, row.followUrl.contains("page=2"));
        // This second call loads from the kept follow URL. More than two items afterwards shows
        // that the page was appended, not swapped in.
        fragment.onNearEnd(row);
        TestPortal.await(() -> !fragment.headersHidden);
        assertTrue(items.size() > 2);
    }
}
