/*
 * Drives the balance screens against the test portal after a sign-in. The balance browser's first
 * row lists the user's packages and then a top-up help card. Clicking a package opens its details
 * screen, whose buy and auto-renewal buttons ask for confirmation before they show the portal's
 * refusal. Each helper builds its activity with setup() and then waits until the rows or model
 * loaded from the portal exist, so the assertions read answered data. The application is reset
 * after every test, so each test signs in before it opens a screen.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.leanback.widget.ListRow;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.fragments.BaseBrowseFragment;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.model2.IconEntry;
import standin.TestPortal;

/** Balance, packages and the top-up help against the stand-in server, whose billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    private String outcome;

    @BeforeClass
    public static void startPortal() throws Exception {
        // One portal serves every test of the class and is started once before any of them.
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, which is why each test below signs in again.
        TestPortal.resetApplication();
    }

    private void signIn(String user) throws Exception {
        // All users share one password, so the account alone selects the answers, for example a
        // balance of 12.5 for the paid user and 0.0 for the free one.
        outcome = TestPortal.signIn(user, "secret");
    }

    /** The balance screen with its packages row loaded. */
    private static BaseBrowseFragment balanceScreen(Intent intent) throws Exception {
        BalanceBrowserActivity activity = Robolectric.buildActivity(BalanceBrowserActivity.class, intent).setup().get();
        BaseBrowseFragment fragment = activity.getBrowseFragment();
        // Rows are filled only after the portal answers, so a screen is returned once its first
        // row exists and callers can index row 0 without a check.
        TestPortal.await(() -> fragment.rowsAdapter != null && fragment.rowsAdapter.size() > 0);
        return fragment;
    }

    private static Object card(BaseBrowseFragment fragment, int index) {
        // Every card examined sits in the first row: packages come first, in the portal's order,
        // then the help entry, which is index 2 with two packages.
        return ((ListRow) fragment.rowsAdapter.get(0)).getAdapter().get(index);
    }

    private static Intent clicked(BaseBrowseFragment fragment, Object item) {
        // Calls the fragment's click handler as a card click would, passing the first row, and
        // returns the activity it asked to start, or null if it started none.
        fragment.onItemClicked(null, item, null, (ListRow) fragment.rowsAdapter.get(0));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static DetailedBalanceActivityPrototype details(Intent intent) throws Exception {
        DetailedBalanceActivityPrototype activity = Robolectric.buildActivity(DetailedBalanceActivityPrototype.class, intent).setup().get();
        // The package model arrives with the portal's answer, so the details screen is handed back
        // only once it is set.
        TestPortal.await(() -> activity.packageModel != null);
        return activity;
    }

    /** Answers the shown dialog with its positive button and waits for the next dialog's title. */
    private static String confirmAndAwaitAnswer() throws Exception {
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // A positive click sends the request. The answer comes as a new dialog, so a different
        // latest dialog means the answer has arrived.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestPortal.await(() -> ShadowAlertDialog.getLatestAlertDialog() != question);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void drawerOpensBalanceAndAPackageWithItsChannelsThatBuyingLeavesInactive() throws Exception {
        signIn("paid@example.com");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Picks the drawer entry by its shown name rather than its position, then hands it to the
        // launcher's click handler.
        for (IDrawerItem item : launcher.menuController.drawer.getDrawerItems()) {
            if (item instanceof PrimaryDrawerItem && launcher.getString(R.string.balance).equals(((PrimaryDrawerItem) item).getName())) {
                launcher.onItemClick(null, null, 0, 0, item);
            }
        }
        // The click only records the start of the balance browser, and the test builds that
        // activity itself from the recorded intent.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BalanceBrowserActivity.class.getName(), opened.getComponent().getClassName());

        BaseBrowseFragment balance = balanceScreen(opened);
        assertEquals("Your balance: 12.5 GEL", balance.getTitle().toString());
        SubscriptionPackage basic = (SubscriptionPackage) card(balance, 0);
        SubscriptionPackage cinema = (SubscriptionPackage) card(balance, 1);
        assertEquals("Basic", basic.getPackName());
        assertTrue(basic.isActive());
        assertEquals("Cinema", cinema.getPackName());
        assertFalse(cinema.isActive());
        // After the two packages the row ends with the help entry.
        assertTrue(card(balance, 2) instanceof IconEntry);

        Intent packIntent = clicked(balance, cinema);
        // The package id travels as a string extra, and Cinema is the portal's second pack.
        assertEquals("2", packIntent.getStringExtra("pack_id"));
        DetailedBalanceActivityPrototype pack = details(packIntent);
        assertEquals("Cinema", pack.title.getText().toString());
        ListRow channels = (ListRow) pack.rowsFragment.getAdapter().get(0);
        // The Cinema pack's first row holds exactly one channel.
        assertEquals(1, channels.getAdapter().size());
        assertFalse(pack.actionButton.isActivated());
        // An inactive pack offers only the buy button and no auto-renewal action.
        assertNull(pack.enableAction);

        // Buying asks first, then shows the stand-in's unpaid answer; nothing is reloaded and the pack stays inactive.
        pack.actionButton.performClick();
        assertEquals("Payments are not taken here", confirmAndAwaitAnswer());
        assertFalse(pack.packageModel.isActive());
        assertFalse(pack.actionButton.isActivated());
    }

    @Test
    public void autoRenewalOfAnActivePackShowsTheStandInsAnswerAndAllowsTheNextRequest() throws Exception {
        signIn("paid@example.com");
        // Pack 1 is Basic, which the paid user already has active, so the auto-renewal action
        // exists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedBalanceActivityPrototype.class).putExtra("pack_id", "1");
        DetailedBalanceActivityPrototype pack = details(intent);
        assertTrue(pack.actionButton.isActivated());
        // Auto-renewal starts off, so confirming the action would ask to turn it on.
        assertFalse(pack.packageModel.isAutoRenewalEnabled());

        // "No" sends nothing.
        pack.enableAction.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        // The flag stays false after "No", so no request is outstanding and the next click can
        // still send one.
        assertFalse(pack.requestPending);

        pack.enableAction.performClick();
        // This time the request goes out, is refused, and clears the pending flag again, while
        // auto-renewal stays off.
        assertEquals("Auto-renewal can't be changed here", confirmAndAwaitAnswer());
        assertFalse(pack.requestPending);
        assertFalse(pack.packageModel.isAutoRenewalEnabled());
    }

    @Test
    public void aPackOpenedOfflineLoadsOnceTheConnectionIsBack() throws Exception {
        signIn("paid@example.com");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be put back after the pack is opened with none.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedBalanceActivityPrototype.class).putExtra("pack_id", "2");
        // Built while no network is active, so the first load cannot reach the portal.
        DetailedBalanceActivityPrototype pack = Robolectric.buildActivity(DetailedBalanceActivityPrototype.class, intent).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The connection is checked again 3 s later; it is back, so the pack loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestPortal.await(() -> pack.packageModel != null);
        assertEquals("Cinema", pack.title.getText().toString());
    }

    @Test
    public void balanceStoresTheActivePackOrTheFreePlan() throws Exception {
        signIn("paid@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceBrowserActivity.class);
        // Opening the balance stores the active pack's name and a positive end value in the
        // preferences.
        balanceScreen(intent);
        assertEquals("Basic", TvApplication.getPreferences().getString("balance_name", ""));
        assertTrue(TvApplication.getPreferences().getInt("balance_end_date", 0) > 0);

        // Signing in as the free user and reopening the screen must overwrite both stored values.
        signIn("free@example.com");
        BaseBrowseFragment balance = balanceScreen(intent);
        assertEquals("Your balance: 0.0 GEL", balance.getTitle().toString());
        assertFalse(((SubscriptionPackage) card(balance, 0)).isActive());
        // With no active pack the stored name is the free plan's string and the end value is zero.
        // Reading with -1 as the default shows that zero was written and not merely absent.
        assertEquals(RuntimeEnvironment.getApplication().getString(ge.myvideo.tv.library.R.string.free),
                TvApplication.getPreferences().getString("balance_name", ""));
        assertEquals(0, TvApplication.getPreferences().getInt("balance_end_date", -1));
    }

    @Test
    public void topUpHelpShowsTheUsersId() throws Exception {
        signIn("paid@example.com");
        BaseBrowseFragment balance = balanceScreen(new Intent(RuntimeEnvironment.getApplication(), BalanceBrowserActivity.class));
        // Index 2 is the help entry that follows the two packages.
        Intent helpIntent = clicked(balance, card(balance, 2));
        assertEquals(BalanceHelperActivity.class.getName(), helpIntent.getComponent().getClassName());

        BalanceHelperActivity help = Robolectric.buildActivity(BalanceHelperActivity.class, helpIntent).setup().get();
        BaseBrowseFragment cards = help.getBrowseFragment();
        // The help screen has three rows. The first card of each of the first two names the user's
        // id, 5001, with a space on each side, so only the whole number matches.
        assertEquals(3, cards.rowsAdapter.size());
        for (int i = 0; i < 2; i++) {
            Object card = ((ListRow) cards.rowsAdapter.get(i)).getAdapter().get(0);
            assertTrue(((ge.myvideo.tv.library.model2.SpannedItem) card).getText().toString().contains(" 5001 "));
        }
    }
}
