/*
 * Runs the speed test and update screens under Robolectric with the HostDownloads shadow, which
 * carries DownloadManager requests out against TestPortal's files when pumped. await pumps those
 * downloads on every poll of TestPortal.await, so a download advances while the condition is
 * checked. The speed test is reached from the login screen's test action and checked for progress,
 * result texts and the client address. It is also run again after a forced failure. The update
 * tests take the package address from the version info and let the download finish while the
 * screen is stopped. They compare its bytes with the package file and check the installer intent,
 * then cover selfUpdate and a missing package.
 */
package ge.myvideo.tv.activity.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.library.core.TvApplication;
import standin.HostDownloads;
import standin.TestPortal;

/** The speed test and the app update: downloads of the stand-in's files through the host's download service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDownloads.class)
public class ToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /** Runs the looper, and the host's downloads, until the condition holds. */
    private void await(BooleanSupplier condition) throws Exception {
        TestPortal.await(() -> {
            // Pumping inside the condition advances the host downloads once per poll, so progress
            // and completion are delivered between checks.
            HostDownloads.pump(app);
            return condition.getAsBoolean();
        });
    }

    private static DownloadManager.Request request(DownloadManager manager, long id) {
        // Reads back, from Robolectric's shadow DownloadManager, the Request the activity enqueued
        // under that id.
        return shadowOf(manager).getRequest(id);
    }

    @Test
    public void loginScreenSpeedTestDownloadsStandInFileAndShowsSpeedAndAddress() throws Exception {
        LoginActivityPrototype login = Robolectric.buildActivity(LoginActivityPrototype.class).setup().get();
        login.findViewById(R.id.action_test).performClick();
        // The click only records the start intent, and the activity is built from it.
        SpeedTestActivity test = Robolectric.buildActivity(SpeedTestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The file asked for is /speedTest.out under the address held in the portal.host system
        // property.
        assertEquals(System.getProperty("portal.host") + "/speedTest.out", shadowOf(request(test.downloadManager, test.downloadId)).getUri().toString());
        assertEquals(app.getString(R.string.speed_test_checking), test.titleText.getText().toString());

        // A one-element array lets the lambda keep the highest progress seen across polls.
        int[] progress = {0};
        await(() -> {
            progress[0] = Math.max(progress[0], test.progressBar.getProgress());
            return test.startButton.getVisibility() == View.VISIBLE && test.ipText.getText().length() > 0;
        });
        // Progress is a percentage, so the peak must be in 1..100.
        assertTrue(progress[0] > 0 && progress[0] <= 100);
        assertEquals(View.GONE, test.progressBar.getVisibility());
        assertEquals(app.getString(R.string.speed_test_finished), test.titleText.getText().toString());
        // The speed is the bytes counted by the last progress tick over the time since the start.
        String info = test.resultsInfoText.getText().toString();
        // The pattern keeps the number between "Time: " and the closing " s"; "Size: 0 MB, Time:
        // 1.25 s" yields 1.25.
        float seconds = Float.parseFloat(info.replaceAll(".*Time: (\\S+) s$", "$1"));
        float speed = test.bytesDownloaded / seconds;
        assertTrue(test.bytesDownloaded > 0);
        // Worked example: 307200 bytes in 0.5 s is 614400 B/s, and times 8 divided by 1000000
        // gives "4.92 Mbit/s".
        assertEquals(String.format("%.2f Mbit/s", speed * 8 / 1000 / 1000), test.resultsText.getText().toString());
        // Size uses integer division down to whole MiB, so 307200 bytes shows as "Size: 0 MB, ".
        assertTrue(info.startsWith("Size: " + test.bytesDownloaded / 1024 / 1024 + " MB, "));
        // The downloaded file on disk must be the full 300 KiB, that is 307200 bytes.
        assertEquals(300 * 1024, new File(shadowOf(request(test.downloadManager, test.downloadId)).getDestination().getPath()).length());
        // The address the stand-in saw the request come from.
        assertEquals("127.0.0.1", test.ipText.getText().toString());
    }

    @Test
    public void failedSpeedTestShowsNoSpeedAndStartsAgain() throws Exception {
        SpeedTestActivity test = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        long first = test.downloadId;
        // Marking the first request failed makes the activity finish having counted no bytes.
        shadowOf(request(test.downloadManager, first)).setStatus(DownloadManager.STATUS_FAILED);
        await(() -> test.startButton.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.speed_test_finished), test.titleText.getText().toString());
        // With no bytes the speed formats as zero.
        assertEquals("0.00 Mbit/s", test.resultsText.getText().toString());
        assertTrue(test.resultsInfoText.getText().toString().startsWith("Size: 0 MB, Time: "));

        // "Test again" downloads the file anew.
        test.startButton.performClick();
        // Starting again enqueues a new request, so a fresh id is expected.
        assertNotEquals(first, test.downloadId);
        assertEquals(View.GONE, test.startButton.getVisibility());
        assertEquals("", test.resultsText.getText().toString());
        await(() -> test.startButton.getVisibility() == View.VISIBLE);
        assertTrue(test.bytesDownloaded > 0);
    }

    @Test
    public void updateDownloadsVersionInfoPackageAndOpensInstaller() throws Exception {
        // The forced-update dialogs open the update screen with the version info's appURI.
        String appUri;
        // The version info is fetched directly from TvApplication.getUrl(7) to learn the appURI
        // that is then passed as updateURL.
        try (InputStream in = new URL(TvApplication.getUrl(7)).openStream()) {
            appUri = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("appURI");
        }
        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(app, UpdateActivity.class).putExtra("updateURL", appUri)).setup();
        UpdateActivity update = controller.get();
        DownloadManager.Request request = request(update.downloadManager, update.downloadId);
        assertEquals(appUri, shadowOf(request).getUri().toString());
        assertEquals(View.VISIBLE, update.progressBar.getVisibility());

        // The screen, left while the package downloads, still hears that it is done.
        controller.pause().stop();
        await(() -> update.startButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, update.progressBar.getVisibility());
        // The saved download must be byte-for-byte equal to the package file under stubs.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/update.apk")),
                Files.readAllBytes(Paths.get(shadowOf(request).getDestination().getPath())));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent points at the download's content URI, which is built from the
        // download id.
        assertEquals("content://downloads/all_downloads/" + update.downloadId, install.getData().toString());
    }

    @Test
    public void selfUpdateAsksVersionInfoAndFailedDownloadOpensNoInstaller() throws Exception {
        ActivityController<UpdateActivity> self = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(app, UpdateActivity.class).putExtra("selfUpdate", true)).setup();
        // With selfUpdate the address is asked for first, so the wait lasts until downloadManager
        // has been set.
        await(() -> self.get().downloadManager != null);
        assertTrue(shadowOf(request(self.get().downloadManager, self.get().downloadId)).getUri().toString().endsWith("/apk/app.apk"));
        // Destroyed before the next part, so only one UpdateActivity is live while the missing
        // package is tried.
        self.pause().stop().destroy();

        // A package the stand-in does not have: the download fails, and no installer opens.
        UpdateActivity missing = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(app, UpdateActivity.class).putExtra("updateURL", System.getProperty("portal.host") + "/missing.apk")).setup().get();
        await(() -> missing.startButton.getVisibility() == View.VISIBLE);
        // null means that no activity at all was started after the failed download.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
