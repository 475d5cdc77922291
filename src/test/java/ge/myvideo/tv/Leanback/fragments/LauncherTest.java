/*
 * Signs in through the login form and builds the launcher from the intent the sign-in starts, then
 * checks the rows loaded from the portal, where each card's click leads, Menu and Back with the
 * drawer, the drawer's entries, and how row adapters are built from JSON sections. signInToMenu
 * waits for the Currency and weather row and then clears the started-activity queue, so a later
 * click reads only the intent that click starts. The click helper turns a started intent into its
 * class name without the package prefix, or into its action when it names no component. The settle
 * helper runs the clock and draws frames so that drawer and fade animations complete.
 */
package ge.myvideo.tv.Leanback.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.Leanback.activities.YoutubeActivity;
import ge.myvideo.tv.Leanback.templates.RowAdapterFactory;
import ge.myvideo.tv.library.ResourceIds;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model2.CurrencyRate;
import ge.myvideo.tv.library.model2.CurrentWeather;
import ge.myvideo.tv.library.model2.IndexHolder;
import ge.myvideo.tv.library.model2.ParamPair;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** J2: the main menu after sign-in, its card routing, Back, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /** Signs in through the form and opens the screen the sign-in starts; waits for every row. */
    private LauncherActivity signInToMenu() throws Exception {
        // The package manager's launch intent is the same one the launcher icon sends, so the
        // login screen is started as on a normal launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivityPrototype login = Robolectric.buildActivity(LoginActivityPrototype.class, launch).setup().get();
        // Typing waits until the login form is visible.
        TestPortal.await(() -> login.findViewById(R.id.loginForm).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.etEmail)).setText("paid@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btLogin).performClick();
        // The launcher intent may arrive some time after the click, so it is polled for rather
        // than read once.
        Intent menu = awaitStarted();
        assertEquals(LauncherActivity.class.getName(), menu.getComponent().getClassName());
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, menu).setup().get();
        LauncherFragment fragment = fragment(activity);
        // The Currency and weather row is the one awaited, and its presence is taken as the point
        // where the server rows have loaded.
        TestPortal.await(() -> row(fragment, "Currency and weather") != null);
        // Intents started during sign-in and loading are dropped here, so the click helpers see
        // only what they start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    private static LauncherFragment fragment(LauncherActivity activity) {
        // The fragment is found by id through the activity's platform fragment manager.
        return (LauncherFragment) activity.getFragmentManager().findFragmentById(R.id.browse_Fragment);
    }

    private static ListRow row(LauncherFragment fragment, String title) {
        for (int i = 0; i < fragment.rowsAdapter.size(); i++) {
            ListRow row = (ListRow) fragment.rowsAdapter.get(i);
            // Returns the first row with a matching header, or null; the waits rely on null to
            // mean that the row has not loaded yet.
            if (row.getHeaderItem().getName().equals(title)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> titles(LauncherFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragment.rowsAdapter.size(); i++) {
            titles.add(((Row) fragment.rowsAdapter.get(i)).getHeaderItem().getName());
        }
        return titles;
    }

    private static Intent awaitStarted() throws Exception {
        // A one-element array lets the lambda keep the intent it found, because a local captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        TestPortal.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the clock run and draws the screen, as frames do, so that the drawer slides. */
    private static void settle(LauncherActivity activity) {
        // 20 steps of 50 ms give one second of clock time, and each step draws the decor view onto
        // a 1x1 bitmap so that animations which advance on draw also move.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** The logo of the first shortcut card (main row) that shows one. */
    private static android.widget.ImageView shortcutLogo(View view) {
        // This is a depth-first search: a shortcut card returns its logo only when the logo has a
        // drawable, otherwise the search goes on to the card's later siblings.
        if (view instanceof ge.myvideo.tv.Leanback.views.ShortcutCardView) {
            android.widget.ImageView logo = view.findViewById(R.id.chanLogo);
            return logo.getDrawable() != null ? logo : null;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.ImageView logo = shortcutLogo(((android.view.ViewGroup) view).getChildAt(i));
            if (logo != null) {
                return logo;
            }
        }
        return null;
    }

    /** Clicks the item as the browse rows hand it to the fragment's listener. */
    private static String click(LauncherFragment fragment, Object item, Row row) {
        // The listener is called with null view holders because only the item and the row are used
        // in routing.
        fragment.getOnItemViewClickedListener().onItemClicked(null, item, null, row);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing started, the action for an intent with no component, and
        // otherwise the class name minus the package prefix, e.g. .activity.TvTvActivity.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName().replace("ge.myvideo.tv", "");
    }

    @Test
    public void signInShowsTheMenuRowsFromTheServerAndACardOpensItsScreen() throws Exception {
        LauncherActivity activity = signInToMenu();
        LauncherFragment fragment = fragment(activity);
        assertEquals(List.of("Main", "Live channels", "Popular videos", "New movies", "Channels to follow", "Apps",
                "Currency and weather", "System"), titles(fragment));
        ObjectAdapter main = row(fragment, "Main").getAdapter();
        assertEquals(7, main.size());   // TV, movies, videos, radio, notifications, the user, trend (partner build: no YouTube)
        // Index 5 is the user card, whose name is the account that signed in.
        assertEquals("paid@example.com", ((ParamPair) main.get(5)).getName());
        // The shortcut icons fade in as views; the image itself stays opaque.
        settle(activity);
        // An image alpha of 255 is full opacity, and a view alpha of 1 after settle shows that the
        // fade has finished.
        assertEquals(255, shortcutLogo(activity.getWindow().getDecorView()).getImageAlpha());
        assertEquals(1f, shortcutLogo(activity.getWindow().getDecorView()).getAlpha(), 0f);
        assertEquals(3, row(fragment, "Live channels").getAdapter().size());
        assertTrue(row(fragment, "Popular videos").getAdapter().get(0) instanceof VideoDetails);
        // The weather card is read at index 0 and the first rate at index 1.
        assertEquals(4, row(fragment, "Apps").getAdapter().size());
        // The weather goes in front of the rates.
        ObjectAdapter rates = row(fragment, "Currency and weather").getAdapter();
        assertEquals("Baku", ((CurrentWeather) rates.get(0)).getCityName());
        assertEquals("USD", ((CurrencyRate) rates.get(1)).getCode());
        // Balance, settings, speed test, logout, reboot, USB, promo; the update action is for a few accounts only.
        assertEquals(7, row(fragment, "System").getAdapter().size());
        // The drawer, opened with Menu, carries the user's package and days left.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // The account header is built by the menu controller, and its package and days-left fields
        // are found through ResourceIds.
        View header = activity.menuController.accountHeader.getView();
        assertEquals("Package: Basic", ((TextView) header.findViewById(ResourceIds.packet)).getText().toString());
        assertTrue(((TextView) header.findViewById(ResourceIds.daysleft)).getText().toString().endsWith("days"));

        // The first Main card is live TV, and clicking it starts TvTvActivity.
        assertEquals(".activity.TvTvActivity", click(fragment, main.get(0), row(fragment, "Main")));
    }

    @Test
    public void cardsOpenWhatTheClickListenerRoutesThemTo() throws Exception {
        LauncherActivity activity = signInToMenu();
        LauncherFragment f = fragment(activity);
        ListRow main = row(f, "Main"), channels = row(f, "Live channels");
        assertEquals(".Leanback.activities.MovieBrowserActivity", click(f, main.getAdapter().get(1), main));
        assertEquals(".Leanback.activities.VideoBrowserActivity", click(f, main.getAdapter().get(2), main));
        assertEquals(".Leanback.activities.RadioStationsBrowserActivity", click(f, main.getAdapter().get(3), main));
        assertEquals(".Leanback.activities.NotificationsActivity", click(f, main.getAdapter().get(4), main));
        assertEquals(".Leanback.activities.PersonalBrowserActivity", click(f, main.getAdapter().get(5), main));
        assertEquals(".Leanback.activities.NewsBrowserActivity", click(f, main.getAdapter().get(6), main));
        // A channel card stores its place in the row before opening live TV.
        assertEquals(".activity.TvTvActivity", click(f, channels.getAdapter().get(2), channels));
        // The clicked channel's index, 2, is saved under latestChannel; the -1 default would show
        // that nothing was written.
        assertEquals(2, TvApplication.getPreferences().getInt("latestChannel", -1));
        assertTrue(channels.getAdapter().get(2) instanceof Channel);
        assertEquals(".Leanback.activities.VideoPlayerActivity", click(f, row(f, "Popular videos").getAdapter().get(0), row(f, "Popular videos")));
        assertEquals(".Leanback.activities.MovieDetailsActivity", click(f, row(f, "New movies").getAdapter().get(0), row(f, "New movies")));
        assertEquals(".Leanback.activities.UserChannelGridActivity", click(f, row(f, "Channels to follow").getAdapter().get(0), row(f, "Channels to follow")));
        // A partner app that is not installed opens nothing.
        assertEquals(R.drawable.card_app_facebook_selector, ((IndexHolder) row(f, "Apps").getAdapter().get(0)).getIndex());
        // The click starts no activity, so the helper returns null.
        assertNull(click(f, row(f, "Apps").getAdapter().get(0), row(f, "Apps")));
        // System actions; balance goes to the top-up help in this (helper-mode) build.
        assertEquals(".Leanback.activities.BalanceHelperActivity", click(f, f.balanceAction, null));
        assertEquals(Settings.ACTION_SETTINGS, click(f, f.settingsAction, null));
        assertEquals(".activity.tools.SpeedTestActivity", click(f, f.speedTestAction, null));
        assertEquals(".Leanback.activities.UsbBrowserActivity", click(f, f.usbAction, null));
        assertEquals(".Leanback.activities.PromoActivity", click(f, f.promoAction, null));
        // Reboot starts no activity but sends a broadcast, which is checked as the last one sent.
        assertNull(click(f, f.rebootAction, null));
        assertEquals("com.android.jxd.reboot", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
        // Logout starts no activity but shows a dialog, which is dismissed so that it does not sit
        // over the later clicks.
        assertNull(click(f, f.logoutAction, null));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The update action asks the server for the version and opens the update screen with its file.
        click(f, f.updateAction, null);
        // The update screen is started only after the server's answer, so it is polled for rather
        // than read at once.
        Intent update = awaitStarted();
        assertEquals("ge.myvideo.tv.activity.tools.UpdateActivity", update.getComponent().getClassName());
        assertTrue(update.getStringExtra("updateURL").endsWith("/apk/app.apk"));
    }

    @Test
    public void menuKeyOpensTheDrawerAndBackClosesItThenRefreshesInsteadOfLeaving() throws Exception {
        LauncherActivity activity = signInToMenu();
        LauncherFragment fragment = fragment(activity);
        Drawer drawer = activity.menuController.drawer;
        assertFalse(drawer.isDrawerOpen());
        // Menu is sent as a key-up through dispatchKeyEvent, and settle lets the drawer slide
        // fully open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        settle(activity);
        assertTrue(drawer.isDrawerOpen());
        // The first Back closes the open drawer rather than acting on the screen.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen());
        // Back on the menu itself reloads the rows and stays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The rows are emptied at once and filled again by the reload; waiting for the Currency
        // and weather row brings back all 8.
        assertEquals(0, fragment.rowsAdapter.size());
        TestPortal.await(() -> row(fragment, "Currency and weather") != null);
        assertEquals(8, fragment.rowsAdapter.size());
    }

    @Test
    public void drawerItemsOpenTheirScreensByTitle() throws Exception {
        LauncherActivity activity = signInToMenu();
        Drawer drawer = activity.menuController.drawer;
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < drawer.getDrawerItems().size(); i++) {
            IDrawerItem item = drawer.getDrawerItems().get(i);
            if (item instanceof PrimaryDrawerItem) {
                drawer.setSelection(i);   // as the list's click does: fires the item click
                // Each selection's intent is read right away, and entries that start nothing are
                // recorded with a dash.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                opened.add(((PrimaryDrawerItem) item).getName() + " " + (next == null ? "-"
                        : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName().replace("ge.myvideo.tv", "")));
            }
        }
        assertEquals(List.of("Main .Leanback.activities.LauncherActivity", "Live TV .activity.TvTvActivity",
                "Videos .Leanback.activities.VideoBrowserActivity", "Movies .Leanback.activities.MovieBrowserActivity",
                "Radio .Leanback.activities.RadioStationsBrowserActivity", "YouTube .Leanback.activities.YoutubeActivity",
                "My page .Leanback.activities.PersonalBrowserActivity", "Balance .Leanback.activities.BalanceBrowserActivity",
                "Speed test .activity.tools.SpeedTestActivity", "Settings " + Settings.ACTION_SETTINGS, "Sign out -"), opened);
        // Sign out started no activity and left its dialog showing.
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(logout.isShowing());
        // Building the drawer clicks nothing, so a screen whose click handler reads the item starts.
        assertNotNull(Robolectric.buildActivity(YoutubeActivity.class).setup().get().menuController);
    }

    @Test
    public void sectionTemplatesPickTheRowAndAnAnswerWithoutSectionsKeepsTheFixedRows() throws Exception {
        JSONObject videos = new JSONObject().put("title", "V").put("data_template", "video").put("follow_url", "http://next")
                .put("data", new org.json.JSONArray().put(new JSONObject().put("video_id", "7")));
        // A video section with a follow_url becomes a paged row that carries that URL, and its
        // data items are parsed as VideoDetails.
        ListRow paged = RowAdapterFactory.createAdapter(videos);
        assertTrue(paged instanceof FollowPageRow);
        assertEquals("http://next", ((FollowPageRow) paged).followUrl);
        assertEquals("7", ((VideoDetails) paged.getAdapter().get(0)).videoId);
        // A section without a follow_url gives a plain ListRow, titled from the JSON title even
        // when its data array is empty.
        ListRow plain = RowAdapterFactory.createAdapter(new JSONObject().put("title", "M").put("data_template", "movie")
                .put("data", new org.json.JSONArray()));
        assertFalse(plain instanceof FollowPageRow);
        assertEquals("M", plain.getHeaderItem().getName());
        // A section with a radio template and no data gives null instead of a row.
        assertNull(RowAdapterFactory.createAdapter(new JSONObject().put("title", "X").put("data_template", "radio")));

        LauncherActivity activity = signInToMenu();
        LauncherFragment fragment = fragment(activity);
        // An empty JSON answer to the sections callback leaves only Main, Apps and System, the
        // rows that do not come from sections.
        new SectionsLoadCallback(fragment).onResponse(new JSONObject());
        assertEquals(List.of("Main", "Apps", "System"), titles(fragment));
    }
}
