/*
 * Follows sign-in from the launch intent through the form to where each account is sent, judged by
 * the activity started next and the alert shown. The portal's accounts choose the path: a known
 * user reaches the main menu, and a rented box that isn't paid reaches the rent screen. Wrong or
 * empty input keeps the form on screen. Version answers and a 401 error are fed straight into
 * their handlers instead of coming from the portal. The application is reset after each test, and
 * results are awaited through TestPortal.await.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import az.myvideo.tv.R;
import ge.myvideo.tv.bases.BaseTVApplication;
import ge.myvideo.tv.library.ResourceIds;
import ge.myvideo.tv.library.model.UserSession;
import standin.TestPortal;

/** J1: sign-in, the rented-box lock, the forced update, logout and the 401 path. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityPrototypeTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    private LoginActivityPrototype signIn(String email, String password) throws Exception {
        // Uses the manifest's launch intent, so the login activity starts as it would from the
        // home screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivityPrototype login = (LoginActivityPrototype) Robolectric.buildActivity(LoginActivityPrototype.class, launch).setup().get();
        // The form stays hidden until the app decides that the user must sign in, so typing waits
        // for it to show.
        TestPortal.await(() -> login.findViewById(R.id.loginForm).getVisibility() == View.VISIBLE);
        // Let the version answer arrive too: it routes the user and may show the form again.
        long settled = System.currentTimeMillis() + 1000;
        // The condition is a deadline rather than a state, because nothing marks the arrival of
        // the version answer.
        TestPortal.await(() -> System.currentTimeMillis() > settled);
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // The click only submits, and each caller waits for the outcome it checks.
        login.findViewById(R.id.btLogin).performClick();
        return login;
    }

    private static Intent nextStarted() throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a lambda may capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // Each call takes the next started intent off the application's queue, so successive calls
        // return successive starts.
        TestPortal.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String alertText() {
        // Reads the body view of the latest alert by its id, which fails if no alert was shown.
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceIds.tvAlertText);
        return text.getText().toString();
    }

    @Test
    public void knownUserGoesOnToTheMainMenu() throws Exception {
        LoginActivityPrototype login = signIn("paid@example.com", "secret");
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(UserSession.loggedIn);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndEmptyFieldsAreMarked() throws Exception {
        LoginActivityPrototype login = signIn("paid@example.com", "wrong");
        TestPortal.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // "Title|Body" texts fill the alert's two views.
        String[] error = login.getString(R.string.error_auth).split("\\|");
        // Only the part after the last bar is the body, trimmed of the space around the bar.
        assertEquals(error[error.length - 1].trim(), alertText());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginForm).getVisibility());
        // No activity was started, so the failed sign-in leaves the user on the form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Empty fields are not sent: each is marked "<name> <isrequired>" and the form stays.
        EditText email = login.findViewById(R.id.etEmail);
        EditText password = login.findViewById(R.id.etPassword);
        // The spaces-only email counts as empty, so it is marked along with the blank password.
        email.setText("  ");
        password.setText("");
        login.findViewById(R.id.btLogin).performClick();
        assertEquals(login.getString(R.string.hint_email) + " " + login.getString(R.string.isrequired), email.getError().toString());
        assertNotNull(password.getError());
        // The marked email field holds the focus.
        assertTrue(email.hasFocus());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginForm).getVisibility());
    }

    @Test
    public void rentedBoxThatIsNotPaidIsLockedOnTheRentScreen() throws Exception {
        LoginActivityPrototype login = signIn("rented@example.com", "secret");
        Intent rent = nextStarted();
        assertEquals(RentActivity.class.getName(), rent.getComponent().getClassName());
        // Once a rented box is sent on, the form is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.loginForm).getVisibility());
        // The rent screen's only way on is the top-up help.
        RentActivity rentActivity = Robolectric.buildActivity(RentActivity.class, rent).setup().get();
        rentActivity.findViewById(R.id.pay).performClick();
        assertEquals(BalanceHelperActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionForcesTheUpdateDialog() throws Exception {
        // Built without the launch intent, because the version answer is handed to the listener
        // directly.
        LoginActivityPrototype login = Robolectric.buildActivity(LoginActivityPrototype.class).setup().get();
        // A latestVersion of 9999 exceeds the installed version code, so this answer forces the
        // update dialog.
        new LoginVersionListener(login).onResponse(new JSONObject()
                .put("server_time", "2026-12-16 10:00:00").put("latestVersion", 9999)
                .put("alert", "Please update").put("appURI", "http://127.0.0.1/app.apk"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please update", alertText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent update = nextStarted();
        assertEquals("ge.myvideo.tv.activity.tools.UpdateActivity", update.getComponent().getClassName());
        assertEquals("http://127.0.0.1/app.apk", update.getStringExtra("updateURL"));
    }

    @Test
    public void logoutFromTheDrawerAndAnExpiredSessionReturnToSignIn() throws Exception {
        signIn("paid@example.com", "secret");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, nextStarted()).setup().get();
        // confirmExit first asks the user, and its positive button performs the logout.
        launcher.confirmExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent back = nextStarted();
        assertEquals(LoginActivityPrototype.class.getName(), back.getComponent().getClassName());
        // A logout returns to sign-in with the autologin_nologin flag set and leaves lost_session
        // as the session key.
        assertTrue(back.getBooleanExtra("autologin_nologin", false));
        assertEquals("lost_session", UserSession.getSessionKey());

        // Any 401 answer sends the user back to sign-in with the auth error.
        ((BaseTVApplication) RuntimeEnvironment.getApplication()).onVolleyError(
                new VolleyError(new NetworkResponse(401, new byte[0], null, false)));
        Intent expired = nextStarted();
        assertEquals(LoginActivityPrototype.class.getName(), expired.getComponent().getClassName());
        // This intent carries autologin_autherror instead, which is what sets it apart from the
        // logout's intent.
        assertTrue(expired.getBooleanExtra("autologin_autherror", false));
    }
}
