package ge.myvideo.tv.library.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * BaseApplication.onCreate, run through TvApplication (the manifest's application class is not in
 * the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TvApplication.class)
public class BaseApplicationTest {

    @Test
    public void onCreateSetsUpQueuePreferencesAndAzUrlTable() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TvApplication);
        assertSame(app, TvApplication.getAppContext());
        assertNotNull(TvApplication.getRequestQueue());
        assertNotNull(TvApplication.getImageLoader());

        // Package az.myvideo.tv gives flavor 0; debug is false.
        TvApplication.getPreferences().edit().putString("probe", "x").commit();
        assertEquals("x", app.getSharedPreferences("0myvideotvfalse", Context.MODE_PRIVATE).getString("probe", null));

        // The AZ URL table: its own host, the voucher endpoint, and no GE-only entry.
        assertEquals(ge.myvideo.tv.library.core.UrlConfig.host("http://www.videoportal-az.example") + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=chanList&is_box=1",
                TvApplication.getUrl(1));
        assertEquals(ge.myvideo.tv.library.core.UrlConfig.host("http://www.trend.az") + "/app/katv/dashboard.php?", TvApplication.getUrl(37));
        assertTrue(TvApplication.getUrl(41).endsWith("ci_m=myvideoAzActivateVoucher&is_box=1&code="));
        assertNull(TvApplication.getUrl(47));
    }

    @Test
    public void onCreateLoadsTheAzFonts() {
        for (int i = 0; i <= 3; i++) {
            assertNotNull("typeface " + i, TvApplication.getTypeface(i));
        }
        // The AZ set has no fifth font.
        assertNull(TvApplication.getTypeface(4));
    }
}
