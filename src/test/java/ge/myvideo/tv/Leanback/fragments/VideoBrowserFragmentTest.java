/*
 * Drives the video browser against TestPortal under Robolectric. A signed-in user opens
 * VideoBrowserActivity, and the test waits until the fragment's four catalogue rows are filled. It
 * checks that selecting near a row's end fetches that row's next page until its followUrl is
 * emptied. It then clicks a video, builds VideoPlayerActivity from the recorded intent, and checks
 * the stream, title, uploader and related row. A second test feeds VideoBrowseCallback an error
 * answer directly, with no activity. TestPortal is started once per class and reset after each
 * test, so each test signs in for itself; settle and signIn are also imported by
 * VideoPlayerFragmentTest.
 */
package ge.myvideo.tv.Leanback.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.VideoBrowserActivity;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** The video catalogue from the stand-in: its sections, their next pages, and a video opened in the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowserFragmentTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /** Runs the main looper, clock included (the player fills its details a second later), until done. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // The deadline is real time, 15000 ms, while each pass advances the paused main looper by
        // 100 ms of fake time, so a one-second delay needs about ten passes; the 10 ms real sleep
        // gives answers arriving on other threads a chance to be posted before the next check.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static void signIn(String user) throws Exception {
        // Every account used by these tests has the password "secret"; the sign-in itself is
        // carried out by TestPortal.
        TestPortal.signIn(user, "secret");
    }

    @Test
    public void catalogueSectionsPageOnAndAVideoOpensInThePlayer() throws Exception {
        signIn("paid@example.com");
        VideoBrowserActivity browser = Robolectric.buildActivity(VideoBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoBrowserActivity.class)).setup().get();
        VideoBrowserFragment fragment = (VideoBrowserFragment) browser.getBrowseFragment();
        // The rows are added once answers arrive, so the headers are read only after the count
        // reaches four.
        settle(() -> fragment.rowsAdapter.size() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(((ListRow) fragment.rowsAdapter.get(i)).getHeaderItem().getName());
        }
        assertEquals(List.of("New", "Most viewed", "Food", "Travel"), titles);

        // The first section is selected on showing, close enough to its end to load its next
        // (and last) page; selecting near the end of another one loads that one's.
        FollowPageRow newest = (FollowPageRow) fragment.rowsAdapter.get(0);
        ArrayObjectAdapter videos = (ArrayObjectAdapter) newest.getAdapter();
        // Six videos is the first row's opening page of three plus its next and last page of
        // three; the wait also needs headersHidden to be false, which the error test shows the
        // callback sets when an answer is handled.
        settle(() -> videos.size() == 6 && !fragment.headersHidden);
        assertEquals("Home network basics", ((VideoDetails) videos.get(0)).videoTitle);
        assertEquals("Old town walk", ((VideoDetails) videos.get(5)).videoTitle);
        // An empty followUrl marks the section as ended, so no further page is fetched for it.
        assertEquals("", newest.followUrl);
        FollowPageRow mostViewed = (FollowPageRow) fragment.rowsAdapter.get(1);
        ArrayObjectAdapter popular = (ArrayObjectAdapter) mostViewed.getAdapter();
        assertEquals(3, popular.size());
        // Selecting the last of the row's three items counts as near its end, so the fragment
        // fetches this row's next page, taking it from 3 to 6.
        fragment.onItemSelected(null, popular.get(2), null, mostViewed);
        settle(() -> popular.size() == 6);
        assertEquals("", mostViewed.followUrl);

        // Robolectric only records the started intent, so the player activity is built from that
        // intent by hand.
        fragment.onItemClicked(null, videos.get(0), null, newest);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        VideoPlayerFragment controls = (VideoPlayerFragment) player.getControlsFragment();
        // streamUrl being set and nextUrl being non-empty are taken as the signs that both the
        // file answer and the delayed details have arrived.
        settle(() -> controls.streamUrl != null && !controls.nextUrl.isEmpty());
        // The stream is the file_url answer's "file", handed to the video view.
        assertTrue(controls.streamUrl, controls.streamUrl.endsWith("/media/480/video/6/high"));
        // The shadow video view reports the URI it was handed, which must be the same string as
        // streamUrl.
        assertEquals(controls.streamUrl, shadowOf(player.videoView).getVideoURIString());
        assertEquals("Home network basics", ((TextView) player.findViewById(R.id.lb_details_description_title)).getText().toString());
        assertEquals("techtoday", ((TextView) player.findViewById(R.id.tv_userName)).getText().toString());
        // Index 1 of the playback rows is the related-videos row, identified by its header string.
        ListRow related = (ListRow) controls.playbackRowsAdapter.get(1);
        assertEquals(player.getString(R.string.related_videos), related.getHeaderItem().getName());
        assertEquals(1, related.getAdapter().size());
        assertEquals("Phone camera tips", ((VideoDetails) related.getAdapter().get(0)).videoTitle);
    }

    @Test
    public void anErrorPageEndsTheSectionAndAddsNothing() throws Exception {
        // The fragment is built without an activity, so only the callback's handling of one answer
        // is exercised, with no network call or looper run.
        VideoBrowserFragment fragment = new VideoBrowserFragment();
        fragment.headersHidden = true;
        ArrayObjectAdapter videos = new ArrayObjectAdapter();
        FollowPageRow row = new FollowPageRow(new HeaderItem("New"), videos, "http://next.example/?page=2", "video");
        // An answer carrying an "error" key clears followUrl, adds no videos and turns
        // headersHidden from true back to false.
        new VideoBrowseCallback(fragment, row).onResponse(new JSONObject().put("error", "no more"));
        assertEquals("", row.followUrl);
        assertEquals(0, videos.size());
        assertEquals(false, fragment.headersHidden);
    }
}
