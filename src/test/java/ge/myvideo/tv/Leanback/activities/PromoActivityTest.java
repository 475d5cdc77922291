/*
 * Robolectric tests check the promo voucher screen: a signed-in free user submits a code, and the
 * portal server started once per class accepts or refuses it. A test reaches PromoActivity either
 * from the launcher's promo action or directly. It then types a code and clicks submit. It waits
 * for a new answer dialog and presses its positive button. Finally it checks whether the screen
 * finished and what it started.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ge.myvideo.tv.Leanback.fragments.LauncherFragment;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.NamedDrawable;
import standin.TestPortal;

/** The promo voucher screen: the code is checked by the stand-in server against its voucher list. */
@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest {

    private String outcome;

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    private void signIn() throws Exception {
        // The free account is used, and the first test expects an accepted code to turn on
        // hasActivatedServices for it.
        outcome = TestPortal.signIn("free@example.com", "secret");
        // The sign-in screen's version answer may still route to the menu: let it, then forget it.
        long settled = System.currentTimeMillis() + 1500;
        // The condition depends only on time, so about 1.5 s of real time passes while
        // TestPortal.await keeps polling, which gives any late routing from sign-in a chance to
        // happen.
        TestPortal.await(() -> System.currentTimeMillis() > settled);
        // Clears any screen that sign-in started, so the assertions on the next started activity
        // see only what the promo flow started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Types the code, submits it and returns the answer dialog once it shows. */
    private static AlertDialog submit(PromoActivity promo, String code) throws Exception {
        // The previous dialog is remembered so that a new answer is detected by identity; this
        // still works when two answers in a row have the same title.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        promo.et_promo.setText(code);
        promo.submit.performClick();
        // Submit hides the button and shows the loader at once, before any answer arrives.
        assertEquals(View.GONE, promo.submit.getVisibility());
        assertEquals(View.VISIBLE, promo.loader.getVisibility());
        TestPortal.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The launcher's system action of that name, once its row is there. */
    private static NamedDrawable systemAction(LauncherFragment menu, String name) {
        // Returns null while the launcher has no adapter yet, which lets callers poll; otherwise
        // it scans every row and returns the first NamedDrawable whose name matches.
        for (int i = 0; menu.getAdapter() != null && i < menu.getAdapter().size(); i++) {
            ObjectAdapter items = ((ListRow) menu.getAdapter().get(i)).getAdapter();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j) instanceof NamedDrawable && ((NamedDrawable) items.get(j)).getName().equals(name)) {
                    return (NamedDrawable) items.get(j);
                }
            }
        }
        return null;
    }

    @Test
    public void launcherPromoActionOpensThePromoScreenAndAKnownCodeReturnsToTheLauncher() throws Exception {
        signIn();
        // The flag is cleared before the launcher is built, so its value of true at the end can
        // only come from the accepted code.
        TvApplication.getPreferences().edit().putBoolean("hasActivatedServices", false).commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LauncherFragment menu = (LauncherFragment) launcher.getFragmentManager().findFragmentById(az.myvideo.tv.R.id.browse_Fragment);
        TestPortal.await(() -> systemAction(menu, launcher.getString(az.myvideo.tv.R.string.promo)) != null);
        // The listener is called with null for the view holder and the row; only the item itself
        // is passed.
        menu.getOnItemViewClickedListener().onItemClicked(null, systemAction(menu, launcher.getString(az.myvideo.tv.R.string.promo)), null, null);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PromoActivity.class.getName(), opened.getComponent().getClassName());

        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, opened).setup().get();
        // The code is sent upper-cased.
        AlertDialog answer = submit(promo, "welcome7");
        assertEquals("Promo code accepted: Cinema", shadowOf(answer).getTitle().toString());
        // Confirming an accepted code finishes the promo screen and starts the launcher; the
        // looper has to run before either effect can be seen.
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(promo.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TvApplication.getPreferences().getBoolean("hasActivatedServices", false));
    }

    @Test
    public void unknownOrEmptyCodeIsRefusedWithTheServersMessageAndSubmitComesBack() throws Exception {
        signIn();
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class).setup().get();
        // The same activity is reused for both codes, so after each refusal the submit button must
        // be visible again and the loader hidden; the empty code gets the same server message as
        // an unknown one.
        for (String code : new String[]{"NOSUCHCODE", ""}) {
            AlertDialog answer = submit(promo, code);
            assertEquals("Unknown promo code", shadowOf(answer).getTitle().toString());
            answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(promo.isFinishing());
            assertEquals(View.VISIBLE, promo.submit.getVisibility());
            assertEquals(View.GONE, promo.loader.getVisibility());
            assertNull(shadowOf(promo).getNextStartedActivity());
        }
    }
}
