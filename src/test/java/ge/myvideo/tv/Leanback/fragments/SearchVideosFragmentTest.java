/*
 * Signs in with VideoBrowserFragmentTest's helper, opens the search screen and feeds text straight
 * to onQueryTextChange, using settle to wait for the asynchronous results. The single test runs in
 * an order that matters. First "road" gives suggestions. Clicking one replaces them with matching
 * videos. A two-letter query then changes nothing. A longer query searches directly, because a
 * search has already run.
 */
package ge.myvideo.tv.Leanback.fragments;

import static ge.myvideo.tv.Leanback.fragments.VideoBrowserFragmentTest.settle;
import static ge.myvideo.tv.Leanback.fragments.VideoBrowserFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.activities.SearchVideosActivity;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** Video search: typed text gives title suggestions, a chosen one the matching videos, no match nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchVideosFragmentTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Test
    public void suggestionsLeadToTheMatchingVideosAndNoMatchShowsNone() throws Exception {
        signIn("paid@example.com");
        SearchVideosActivity activity = Robolectric.buildActivity(SearchVideosActivity.class).setup().get();
        SearchVideosFragment search = (SearchVideosFragment) activity.getFragmentManager().findFragmentById(R.id.searchVideosFragment);

        search.onQueryTextChange("road");
        // One row holds the suggestion strings as its items.
        settle(() -> search.resultsAdapter.size() == 1);
        ObjectAdapter suggestions = ((ListRow) search.resultsAdapter.get(0)).getAdapter();
        assertEquals(1, suggestions.size());
        assertEquals("Mountain road trip", suggestions.get(0));

        // The suggestion string is clicked together with the fragment's own listRow.
        search.onItemClicked(null, suggestions.get(0), null, search.listRow);
        // The wait checks the item type as well as the size, because suggestionsAdapter holds
        // strings before the search and VideoDetails after it.
        settle(() -> search.resultsAdapter.size() == 1 && search.suggestionsAdapter.size() > 0
                && search.suggestionsAdapter.get(0) instanceof VideoDetails);
        assertEquals(1, search.suggestionsAdapter.size());
        assertEquals("4", ((VideoDetails) search.suggestionsAdapter.get(0)).videoId);

        // Fewer than three letters leave the results as they are.
        search.onQueryTextChange("zq");
        // assertSame shows that the same row object is still in place; nothing was rebuilt.
        assertSame(search.listRow, search.resultsAdapter.get(0));

        // After a search, further typing searches at once (no suggestions); no match gives an empty row.
        search.onQueryTextChange("zqzq");
        // The results are cleared before the search returns, so this zero is read without waiting.
        // settle then waits for the empty row to appear.
        assertEquals(0, search.resultsAdapter.size());
        settle(() -> search.resultsAdapter.size() == 1);
        assertEquals(0, ((ListRow) search.resultsAdapter.get(0)).getAdapter().size());
    }
}
