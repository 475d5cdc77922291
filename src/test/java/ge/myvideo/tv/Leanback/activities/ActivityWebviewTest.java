/*
 * Checks the web page activity through Robolectric's WebView shadow. The address given as the
 * "url" extra is the one loaded. The activity's WebViewClient claims each link it is asked about,
 * so the last loaded address changes only when the client loads the page's own address itself.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.TestPortal;

/** The web page screen: it shows the address it is given and keeps the page's other links from loading. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWebviewTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Test
    public void showsTheGivenPageAndSwallowsOtherLinks() throws Exception {
        String link = System.getProperty("portal.host") + "/article/9001";
        ActivityWebview activity = Robolectric.buildActivity(ActivityWebview.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityWebview.class).putExtra("url", link)).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // Once setup() has returned, the shadow already records the extra's address as the last
        // load.
        assertEquals(link, web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        String other = System.getProperty("portal.host") + "/article/9002";
        // True means the client took the link itself, and the next assertion shows that it did not
        // load it.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, other));
        assertEquals(link, web.getLastLoadedUrl());
        // The page's own address still loads there.
        activity.webView.loadUrl("about:blank");
        // The blank page loaded just before makes this meaningful: the last address can only be
        // the link again if the client loaded it.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, web.getLastLoadedUrl());
    }
}
