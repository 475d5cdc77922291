/*
 * Starts the YouTube player activity with a video id through its static start method, builds it
 * from the intent that method sent, and checks playback state, the control window, play and pause,
 * and seeking. The controls are shown in their own window, so control() searches every view held
 * by the shadow window manager. The wait() helper advances the main looper's clock so that the
 * controls' hide timer, the time labels and the end of the video all run. setUp idles the looper
 * once so that the player is ready before each test.
 */
package ge.myvideo.tv.Leanback.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import az.myvideo.tv.R;
import standin.TestPortal;

/** The YouTube player on the stand-in player API, with its on-screen controls. */
@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerActivityTest {

    private YoutubePlayerActivity activity;

    @Before
    public void setUp() {
        // As the notifications start it.
        YoutubePlayerActivity.start(RuntimeEnvironment.getApplication(), "yt-42");
        // start only sends an intent; the test takes it from the shadow application and builds the
        // activity from it, so the video id reaches the activity through that intent.
        activity = Robolectric.buildActivity(YoutubePlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /**
     * Moves the main looper's clock forward by the given time, running any posted work that falls
     * due within it.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view of the controls' own window. */
    private View control(int id) {
        WindowManager windows = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) shadowOf(windows)).getViews()) {
            // Returns the view from the first window that holds the id, and fails when no window
            // holds it, as happens while the controls are hidden.
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        throw new AssertionError("controls not shown");
    }

    private void key(int code) {
        // Sends only the key-down event; no key-up follows it.
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void theVideoFromTheIntentIsCuedAndItsControlsShowOnAKeyAndHideAfterTheirTimer() {
        assertEquals("yt-42", activity.videoId);
        assertTrue(activity.youTubePlayer.isPlaying());
        assertEquals(View.INVISIBLE, activity.contentLoadingView.getVisibility());

        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.playerControls.isShowing());
        // The total time is formatted as minutes and seconds, so a 180-second video shows 3:00.
        assertEquals("3:00", ((TextView) control(R.id.total_time)).getText().toString());
        // 5100 ms is waited before checking that the controls have hidden; a hide timer longer
        // than this would fail the assertion.
        wait(5100);
        assertFalse(activity.playerControls.isShowing());

        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playPauseTogglesAndSeekingMovesTheShownPositionWithinTheVideo() {
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Two seconds of play put the position at about 0:02 before the pause.
        wait(2000);
        control(R.id.playpause).performClick();
        assertFalse(activity.youTubePlayer.isPlaying());
        assertEquals(R.drawable.c_play, shadowOf(((ImageButton) control(R.id.playpause)).getDrawable()).getCreatedFromResId());

        control(R.id.forward30).performClick();
        wait(1000);
        // 0:02 plus 30 s reads 0:32, and since playback is paused the wait adds nothing.
        assertEquals("0:32", ((TextView) control(R.id.current_time)).getText().toString());
        control(R.id.rewind5).performClick();
        wait(1000);
        // Five seconds back from 0:32 gives 0:27.
        assertEquals("0:27", ((TextView) control(R.id.current_time)).getText().toString());
        // Back seeks stop at the start.
        control(R.id.rewind30).performClick();
        // 30 s back from 0:27 would go below zero, so the position is read right after the click
        // and must be 0.
        assertEquals(0, activity.youTubePlayer.getCurrentTimeMillis());

        control(R.id.playpause).performClick();
        assertTrue(activity.youTubePlayer.isPlaying());
        assertEquals(R.drawable.c_pause, shadowOf(((ImageButton) control(R.id.playpause)).getDrawable()).getCreatedFromResId());
        // Forward seeks stop at the end, and the end of the video closes the player.
        for (int i = 0; i < 7; i++) {
            control(R.id.forward30).performClick();
        }
        // A short wait lets the end-of-video handling run, and that handling finishes the
        // activity.
        wait(100);
        assertTrue(activity.isFinishing());
    }
}
