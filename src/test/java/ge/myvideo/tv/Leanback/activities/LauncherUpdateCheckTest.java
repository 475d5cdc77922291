/*
 * Feeds version-check answers straight into UpdateCheckListener on a bare activity, without any
 * portal. It checks that the answer's server time sets the app's clock and that only a version
 * above the installed one shows a prompt. That prompt cannot be cancelled, and accepting it starts
 * the update activity with the answer's download address.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.utils.ServerClock;
import standin.TestPortal;

/** J2: the version check the main menu makes on every resume (api 7). */
@RunWith(RobolectricTestRunner.class)
public class LauncherUpdateCheckTest {

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Test
    public void onlyANewerVersionPromptsAndTheServerTimeSetsTheClock() throws Exception {
        // A plain Activity hosts the listener, so neither the launcher screen nor a portal is
        // needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int current = TvApplication.getVersionCode();
        // One above the installed version code is the smallest value that should prompt. The alert
        // value holds a title and a body split by a bar.
        new UpdateCheckListener(activity).onResponse(new JSONObject().put("server_time", "2030-01-02 03:04:05")
                .put("latestVersion", current + 1).put("alert", "Update|A new version").put("appURI", "http://host/app.apk"));
        // Only the date part is compared, formatted in a fixed locale so the result does not
        // depend on the machine.
        assertEquals("2030-01-02", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(ServerClock.getServerTime()));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's queued work, so the start of the update activity is recorded
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ge.myvideo.tv.activity.tools.UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("http://host/app.apk", update.getStringExtra("updateURL"));

        // The same version, or an answer without one, asks nothing.
        new UpdateCheckListener(activity).onResponse(new JSONObject().put("latestVersion", current));
        new UpdateCheckListener(activity).onResponse(new JSONObject());
        // The same latest dialog shows that neither answer opened a prompt: an equal version and a
        // missing one are both ignored.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
