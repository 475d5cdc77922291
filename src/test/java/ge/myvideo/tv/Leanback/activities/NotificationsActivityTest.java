package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.fragments.LauncherFragment;
import ge.myvideo.tv.Leanback.fragments.NotificationsFragment;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ContentItem;
import ge.myvideo.tv.library.model2.ContentRecord;
import ge.myvideo.tv.library.model2.IndexHolder;
import standin.TestPortal;

/** The history of what was sent to this box: listed from the stand-in, opened, and deleted there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class NotificationsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @Before
    public void setUp() {
        // Frames come as the clock moves, as on a device: the selected movie card's endless poster
        // slide would otherwise keep the looper from ever being idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    private void signIn() throws Exception {
        TestPortal.signIn("paid@example.com", "secret");
    }

    private NotificationsFragment openHistory(int entries) throws Exception {
        Activity activity = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
        NotificationsFragment fragment = (NotificationsFragment) activity.getFragmentManager().findFragmentById(R.id.notificationsFragment);
        await(() -> fragment.getAdapter().size() == entries);
        return fragment;
    }

    /** Selects the entry as the grid does when it takes focus, then clicks the card's play or delete button. */
    private void click(NotificationsFragment fragment, int position, int button) {
        fragment.setSelectedPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) fragment.getView().findViewById(R.id.browse_grid)).findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
    }

    /**
     * Runs the main looper, with its clock, until the condition holds. With frames paused until the
     * clock moves, a pending layout holds back the answers that arrive meanwhile.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next screen of the given class that the app started (the menu may restart itself meanwhile). */
    private Intent started(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            found[0] = next != null && next.getComponent().getClassName().equals(screen.getName()) ? next : found[0];
            return found[0] != null;
        });
        return found[0];
    }

    private static int serverHistorySize() throws Exception {
        Object server = System.getProperties().get("portal.server");
        java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return new JSONObject(data.get(server).toString()).getJSONArray("users").getJSONObject(0).getJSONArray("history").length();
    }

    @Test
    public void launcherCardOpensHistoryWhoseEntriesOpenTheirScreensAndDelete() throws Exception {
        signIn();
        // The main menu's notifications card opens the history screen.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LauncherFragment menu = (LauncherFragment) launcher.getFragmentManager().findFragmentById(R.id.browse_Fragment);
        await(() -> menu.getAdapter() != null && menu.getAdapter().size() > 0);
        ArrayObjectAdapter main = (ArrayObjectAdapter) ((ListRow) menu.getAdapter().get(0)).getAdapter();
        Object card = null;
        for (int i = 0; i < main.size(); i++) {
            if (main.get(i) instanceof IndexHolder && ((IndexHolder) main.get(i)).getIndex() == R.drawable.notifications_selector) {
                card = main.get(i);
            }
        }
        menu.getOnItemViewClickedListener().onItemClicked(null, card, null, (ListRow) menu.getAdapter().get(0));
        assertTrue(started(NotificationsActivity.class) != null);

        // Newest first: a YouTube video, a movie's part (with its movie's details) and a portal video.
        NotificationsFragment fragment = openHistory(3);
        assertEquals("Street food tour", ((ContentRecord) fragment.getAdapter().get(0)).getTitle());
        assertTrue(fragment.getAdapter().get(1) instanceof ContentItem);
        assertEquals("The Quiet Valley", ((ContentRecord) fragment.getAdapter().get(1)).getTitle());
        assertEquals("Old town walk", ((ContentRecord) fragment.getAdapter().get(2)).getTitle());
        android.view.ViewGroup grid = fragment.getView().findViewById(R.id.browse_grid);
        assertEquals("Street food tour", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("The Quiet Valley", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());

        click(fragment, 0, R.id.play);
        Intent youtube = started(YoutubePlayerActivity.class);
        assertEquals("aBcD123xyz0", youtube.getStringExtra("youtube_video_id"));
        click(fragment, 1, R.id.play);
        Intent movie = started(MovieDetailsActivity.class);
        assertEquals("301", movie.getStringExtra(MovieDetailsActivity.movieIdExtra));
        assertEquals("30111", movie.getStringExtra(MovieDetailsActivity.videoIdExtra));
        click(fragment, 2, R.id.play);
        Intent video = started(VideoPlayerActivity.class);
        assertEquals("3", video.getStringExtra("video_id"));

        // Deleting the movie removes it from the stand-in, and the list reloads without it.
        click(fragment, 1, R.id.delete);
        await(() -> fragment.getAdapter().size() == 2);
        assertEquals("Old town walk", ((ContentRecord) fragment.getAdapter().get(1)).getTitle());
        assertEquals(2, serverHistorySize());
    }

    @Test
    public void refusedDeleteLeavesTheList() throws Exception {
        signIn();
        NotificationsFragment fragment = openHistory(serverHistorySize());
        int size = fragment.getAdapter().size();
        // Without a session the stand-in refuses the delete; the list stays as it was.
        TvApplication.getPreferences().edit().putString("SessionKey", "expired").commit();
        click(fragment, 0, R.id.delete);
        long answered = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > answered);
        assertEquals(size, fragment.getAdapter().size());
        assertEquals(size, serverHistorySize());
    }
}
