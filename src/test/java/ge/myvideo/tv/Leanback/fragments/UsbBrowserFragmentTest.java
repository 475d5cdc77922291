/*
 * Tests the USB browser by writing a real folder tree under the mount path the browser reads, then
 * driving the screens with Robolectric's main looper and clock. insertDisk builds the files.
 * browser opens the activity and moves the clock past the delayed disk check and folder load.
 * entries, entry and click read or press the first item of each row. The tests follow an attach
 * broadcast on the promo screen into the browser, into a folder and back, on to the file player
 * and the slideshow, and to the missing-disk dialog. tearDown deletes the whole /mnt/usb_storage
 * tree after each test.
 */
package ge.myvideo.tv.Leanback.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import az.myvideo.tv.R;
import filebrowser.FileInfo;
import ge.myvideo.tv.Leanback.activities.PromoActivity;
import ge.myvideo.tv.Leanback.activities.SlideShowActivity;
import ge.myvideo.tv.Leanback.activities.UsbBrowserActivity;
import ge.myvideo.tv.Leanback.activities.VideoFilePlayerActivity;
import standin.TestPortal;

/**
 * The USB browser over the disk's stand-in: a folder of files at the mount path the code names,
 * made by each test and deleted after it.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbBrowserFragmentTest {

    /**
     * Files must sit under this path for the browser to list them. tearDown removes it from its
     * top folder, two levels up.
     */
    private static final File ROOT = new File("/mnt/usb_storage/USB_DISK0/udisk0");

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        // Deleting from /mnt/usb_storage also removes USB_DISK0 and udisk0, which mkdirs created,
        // so the absent-disk test finds no ROOT at all.
        delete(new File("/mnt/usb_storage"));
        TestPortal.resetApplication();
    }

    /**
     * Works depth-first, because File.delete fails on a directory that still has entries.
     * listFiles returns null for a plain file or a missing path, and that ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** A disk with a folder, two pictures, a song, and entries the browser leaves out. */
    private static void insertDisk() throws IOException {
        // mkdirs also creates ROOT and its parents, so the writes that follow find their folder.
        new File(ROOT, "Movies").mkdirs();
        // LOST.DIR and notes.txt are there only to be left out of the listing.
        new File(ROOT, "LOST.DIR").mkdirs();
        write(new File(ROOT, "Movies/clip.mp4"), new byte[2048]);
        write(new File(ROOT, "b_song.mp3"), new byte[1024]);
        write(new File(ROOT, "notes.txt"), new byte[10]);
        // One PNG and one JPEG, so both kinds must be listed and both must reach the slideshow.
        picture(new File(ROOT, "c_photo.png"), Color.RED, Bitmap.CompressFormat.PNG);
        picture(new File(ROOT, "A_photo.jpg"), Color.BLUE, Bitmap.CompressFormat.JPEG);
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // try-with-resources closes the stream even if the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static void picture(File file, int color, Bitmap.CompressFormat format) throws IOException {
        // A 16 by 16 bitmap filled with one colour is enough for a decodable picture. Quality 90
        // matters only for the JPEG, since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
    }

    /** Runs the main looper with the clock moved on, as the browser's delayed checks and loads need. */
    private static void wait(int millis) {
        // idleFor advances the paused main looper's clock and runs every task that falls due
        // within that span. An int argument picks this method rather than Object.wait(long).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static UsbBrowserFragment browser(Intent intent) {
        UsbBrowserActivity activity = Robolectric.buildActivity(UsbBrowserActivity.class, intent).setup().get();
        // The disk check runs 3.5 s after start, the folder loads 2 s after that.
        wait(6000);
        return (UsbBrowserFragment) activity.getBrowseFragment();
    }

    /** What the rows show, one entry per row: a file's name, or BACK for the back card. */
    private static List<String> entries(UsbBrowserFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.rowsAdapter.size(); i++) {
            // Each row holds one item, so get(0) is that row's entry.
            Object item = ((ListRow) fragment.rowsAdapter.get(i)).getAdapter().get(0);
            // The back card is a UsbItemHolder, while every other entry is a FileInfo.
            names.add(item instanceof UsbItemHolder ? "BACK" : ((FileInfo) item).getName());
        }
        return names;
    }

    private static Object entry(UsbBrowserFragment fragment, String name) {
        for (int i = 0; i < fragment.rowsAdapter.size(); i++) {
            Object item = ((ListRow) fragment.rowsAdapter.get(i)).getAdapter().get(0);
            if (name.equals(item instanceof UsbItemHolder ? "BACK" : ((FileInfo) item).getName())) {
                return item;
            }
        }
        // Fails the test and names the entry that was not found.
        throw new AssertionError("no entry " + name);
    }

    private static Intent click(UsbBrowserFragment fragment, String name) {
        // The row and the view holders are null; the item alone picks the destination.
        fragment.onItemClicked(null, entry(fragment, name), null, null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a UsbDevice with the platform Builder. Its serial reader answers with the same name,
     * so the two devices below differ by name.
     */
    private static UsbDevice device(String name) {
        return new UsbDevice.Builder(name, 1, 2, 0, 0, 0, null, null, "1.0", new android.hardware.usb.UsbConfiguration[0], null,
                false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return name;
                    }
                });
    }

    @Test
    public void attachedDiskOpensTheBrowserWhichListsOpensAFolderAndGoesBackUp() throws Exception {
        insertDisk();
        PromoActivity screen = Robolectric.buildActivity(PromoActivity.class).setup().get();
        UsbManager usb = (UsbManager) screen.getSystemService(Context.USB_SERVICE);
        // The code opens the browser when more than one USB device is there (the box's own hub counts).
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/001"), true);
        screen.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        wait(100);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The second device is added before the screen-off check, so only the screen state can
        // hold the start back there.
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/002"), true);
        // Nor with the screen off.
        PowerManager power = (PowerManager) screen.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsScreenOn(false);
        screen.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        wait(100);
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(power).setIsScreenOn(true);
        screen.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        wait(100);
        // Two devices and the screen on: now the broadcast starts the browser.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(UsbBrowserActivity.class.getName(), opened.getComponent().getClassName());

        // The browser is built from the very intent the promo screen sent.
        UsbBrowserFragment browser = browser(opened);
        // Folders first, then files by name whatever the case; unsupported files and LOST.DIR are left out.
        assertEquals(Arrays.asList("Movies", "A_photo.jpg", "b_song.mp3", "c_photo.png"), entries(browser));
        assertEquals("USB", browser.getView().<TextView>findViewById(R.id.tv_year).getText().toString());

        click(browser, "Movies");
        // The folder loads on a delay after the click; 2500 ms covers it.
        wait(2500);
        assertEquals(Arrays.asList("BACK", "clip.mp4"), entries(browser));
        // currentPath is ROOT joined to the folder name with a slash.
        assertEquals(ROOT + "/Movies", browser.currentPath);

        click(browser, "BACK");
        wait(2500);
        assertEquals(Arrays.asList("Movies", "A_photo.jpg", "b_song.mp3", "c_photo.png"), entries(browser));
        // Back at the disk's root closes the browser.
        browser.getActivity().onBackPressed();
        assertTrue(browser.getActivity().isFinishing());
    }

    @Test
    public void videoAndMusicOpenTheFilePlayerWithThatFile() throws Exception {
        insertDisk();
        // A plain intent with no extras opens the browser at the disk's root.
        UsbBrowserFragment browser = browser(new Intent(RuntimeEnvironment.getApplication(), UsbBrowserActivity.class));
        Intent song = click(browser, "b_song.mp3");
        assertEquals(VideoFilePlayerActivity.class.getName(), song.getComponent().getClassName());
        assertEquals(ROOT + "/b_song.mp3", song.getStringExtra("file_path"));
        // An mp3 is sent with isMusic true; clip.mp4 below is sent with false.
        assertTrue(song.getBooleanExtra("isMusic", false));

        click(browser, "Movies");
        wait(2500);
        Intent video = click(browser, "clip.mp4");
        assertEquals(ROOT + "/Movies/clip.mp4", video.getStringExtra("file_path"));
        assertEquals("clip.mp4", video.getStringExtra("file_name"));
        assertFalse(video.getBooleanExtra("isMusic", true));

        VideoFilePlayerActivity player = Robolectric.buildActivity(VideoFilePlayerActivity.class, video).setup().get();
        // The player is handed the file a second after it starts.
        wait(1500);
        assertEquals(ROOT + "/Movies/clip.mp4", player.videoUrl);
        assertEquals(View.GONE, player.findViewById(R.id.music_wallpaper).getVisibility());
        // The music check reads visibility straight after setup, with no wait, so the wallpaper is
        // set as the player starts.
        VideoFilePlayerActivity music = Robolectric.buildActivity(VideoFilePlayerActivity.class, song).setup().get();
        assertEquals(View.VISIBLE, music.findViewById(R.id.music_wallpaper).getVisibility());
    }

    @Test
    public void pictureOpensTheSlideshowAtThatPictureAndMovesToTheFoldersOtherPicture() throws Exception {
        insertDisk();
        UsbBrowserFragment browser = browser(new Intent(RuntimeEnvironment.getApplication(), UsbBrowserActivity.class));
        Intent show = click(browser, "c_photo.png");
        ArrayList<String> pictures = show.getStringArrayListExtra("image_urls");
        // The index is not fixed by the test. It is read back and used in the checks that follow.
        int index = show.getIntExtra("selected_index", -1);
        // Two entries: only the folder's pictures go to the slideshow, not the song or the
        // subfolder.
        assertEquals(2, pictures.size());
        assertEquals(ROOT + "/c_photo.png", pictures.get(index));
        assertTrue(pictures.contains(ROOT + "/A_photo.jpg"));

        SlideShowActivity slides = Robolectric.buildActivity(SlideShowActivity.class, show).setup().get();
        TextView counter = slides.findViewById(R.id.counter);
        TestPortal.await(() -> counter.getText().length() > 0);
        // The counter is one-based: index 0 shows 1/2.
        assertEquals((index + 1) + "/2", counter.getText().toString());
        // The other picture is one step right of the first, or one step left of the second.
        int key = index == 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        assertTrue(slides.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key)));
        // 2 - index gives the other picture's position: index 0 moves to 2/2, index 1 to 1/2.
        TestPortal.await(() -> counter.getText().toString().equals((2 - index) + "/2"));
    }

    @Test
    public void absentDiskShowsTheCodesMessageAndItsOkClosesTheBrowser() throws Exception {
        // No insertDisk here, and tearDown removed the tree, so the disk check finds nothing.
        UsbBrowserFragment browser = browser(new Intent(RuntimeEnvironment.getApplication(), UsbBrowserActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(browser.getString(R.string.error_usb), shadowOf(dialog).getTitle().toString());
        assertEquals(browser.getString(R.string.error_usb_message), shadowOf(dialog).getMessage().toString());
        // No rows are added when the disk is missing.
        assertEquals(0, browser.rowsAdapter.size());
        // The negative button is the one that closes the browser. Its effect runs on the looper,
        // hence the wait before checking.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        wait(100);
        assertTrue(browser.getActivity().isFinishing());
    }
}
