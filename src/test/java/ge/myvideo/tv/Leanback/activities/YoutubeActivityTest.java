/*
 * Opens the YouTube web page screen the way the launcher's drawer does, then checks the WebView's
 * loaded URL and settings, how Back walks the page history, and how an unhandled TV key hands over
 * to live TV. The open helper clicks the launcher's drawer entry, takes started intents until it
 * finds the one for YoutubeActivity, and builds the activity from it. ShadowWebView supplies
 * history entries and counts goBack calls, so Back is tested without a real page being loaded.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import az.myvideo.tv.R;
import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.activity.TvTvActivity;
import standin.TestPortal;

/** The YouTube TV web page: opened from the drawer, left by Back from its browse view, live TV by the TV key. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    /**
     * The address the page is expected to load: the portal.host system property followed by the
     * /tv path.
     */
    private static final String PAGE = System.getProperty("portal.host") + "/tv";

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /**
     * Finds a primary drawer item by the name it shows, compared with the string resource, and
     * fails the test when no item carries that name.
     */
    private static IDrawerItem drawerItem(TvBaseActivity activity, int name) {
        for (IDrawerItem item : activity.menuController.drawer.getDrawerItems()) {
            if (item instanceof PrimaryDrawerItem && activity.getString(name).equals(((PrimaryDrawerItem) item).getName())) {
                return item;
            }
        }
        throw new AssertionError("no drawer item " + activity.getString(name));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private YoutubeActivity open() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.onItemClick(null, null, 0, 0, drawerItem(launcher, R.string.youtube));
        Intent intent;
        // The launcher may start other activities before this one, so intents are taken in order
        // until the YouTube one; if the queue runs dry first, the loop ends with null.
        do {
            intent = nextStarted();
        } while (intent != null && !YoutubeActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The screen is built from the intent the drawer sent, so it gets whatever extras that
        // click put on it.
        return Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
    }

    @Test
    public void drawerEntryOpensTheTvPageAndBackWithoutHistoryLeaves() {
        YoutubeActivity activity = open();
        ShadowWebView web = shadowOf(activity.youtubetv);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(activity.youtubetv.getSettings().getJavaScriptEnabled());
        assertTrue(activity.youtubetv.getSettings().getDomStorageEnabled());
        // The drawer's own entry keeps the page; any other entry closes it.
        activity.onItemClick(null, null, 0, 0, drawerItem(activity, R.string.youtube));
        assertFalse(activity.isFinishing());

        // No history has been pushed, so the WebView cannot go back and Back finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStepsThroughThePageUntilItsBrowseViewAndTheTvKeyOpensLiveTv() {
        YoutubeActivity activity = open();
        ShadowWebView web = shadowOf(activity.youtubetv);
        // Two entries let the page go back once: Back calls goBack a single time and the activity
        // stays open.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE + "#/watch?v=1");
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Leaving the page's browse view returns to where the page was opened from.
        web.pushEntryToHistory(PAGE + "#/browse-sets?resume");
        // With the browse view as the current entry, Back finishes the activity instead of calling
        // goBack.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A second screen is opened because the first one is already finishing.
        YoutubeActivity other = open();
        // The key goes in through the WebView client's unhandled-key hook, where a key the page
        // did not consume would arrive.
        shadowOf(other.youtubetv).getWebViewClient().onUnhandledKeyEvent(other.youtubetv,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_TV));
        // Live TV is started and the YouTube screen finishes.
        assertEquals(TvTvActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
