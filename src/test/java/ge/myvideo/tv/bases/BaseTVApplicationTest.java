/*
 * Checks that Robolectric starts the manifest's application class with its start-up wiring in
 * place: the request queue, TvLog registered as a Parse subclass, and the Picasso drawer image
 * loader. It then resolves the launcher intent through the package manager and builds the activity
 * it names by reflection. Finally it checks that the sign-in form and its fields are showing.
 */
package ge.myvideo.tv.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.parse.ParseObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import az.myvideo.tv.R;
import ge.myvideo.tv.TvLog;
import ge.myvideo.tv.library.core.TvApplication;
import standin.TestPortal;

/** The application that the manifest names starts whole, and so does its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class BaseTVApplicationTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Test
    public void manifestApplicationAndLauncherStart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseTVApplication);
        assertNotNull(TvApplication.getRequestQueue());
        // Parse knows the TvLog subclass, and the drawer loads its images through Picasso.
        assertTrue(ParseObject.create(TvLog.class) instanceof TvLog);
        assertTrue(DrawerImageLoader.getInstance().getImageLoader() instanceof DrawerPicassoLoader);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The lambda idles the login's looper once and returns true at once, so work posted during
        // setup runs before the form is checked.
        TestPortal.await(() -> { shadowOf(login.getMainLooper()).idle(); return true; });
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginForm).getVisibility());
        assertNotNull(login.findViewById(R.id.etEmail));
        assertNotNull(login.findViewById(R.id.etPassword));
    }
}
