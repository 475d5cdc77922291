/*
 * Drives the slideshow activity under Robolectric with an intent that carries three image URLs and
 * a starting index, then sends D-pad key-up events and checks the counter text and the selected
 * index. The press helper pairs each key with a wait until the activity's loading flag clears, so
 * each assertion sees the photo that the key led to. TestPortal is started once for the class and
 * the application is reset after each test. The last step sets loading by hand to show that keys
 * are refused while a photo loads.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import standin.TestPortal;

/** The slideshow: it starts at the photo chosen, and left and right move between photos up to the ends. */
@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /**
     * Returns whether onKeyUp reported the key as handled. The wait runs after the call, so a
     * refused key returns false at once and an accepted key is checked only once its photo has
     * loaded.
     */
    private static boolean press(SlideShowActivity activity, int key) throws Exception {
        boolean handled = activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
        TestPortal.await(() -> !activity.loading);
        return handled;
    }

    @Test
    public void startsAtTheChosenPhotoAndStepsWithLeftAndRightWithinTheList() throws Exception {
        String host = System.getProperty("portal.host");
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(host + "/img/news/9001-1.png", host + "/img/news/9001-2.png",
                host + "/img/news/9001-3.png"));
        // selected_index is zero-based and the counter is one-based, so index 1 of three photos
        // shows as 2/3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideShowActivity.class)
                .putExtra("selected_index", 1).putStringArrayListExtra("image_urls", photos);
        SlideShowActivity activity = Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
        TestPortal.await(() -> !activity.loading);
        assertEquals("2/3", activity.counter.getText().toString());

        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("3/3", activity.counter.getText().toString());
        // On the last photo right is not taken, and the photo stays.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The index stays at 2, the last zero-based position among three photos.
        assertEquals(2, activity.selectedIndex);

        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("1/3", activity.counter.getText().toString());
        // Two left presses from index 2 reach index 0, and a third press at the start is refused.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, activity.selectedIndex);

        // While a photo is still loading, left and right wait for it.
        activity.loading = true;
        // onKeyUp is called directly rather than through press, because press would wait on a flag
        // that the test set and that no load will clear.
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(0, activity.selectedIndex);
    }
}
