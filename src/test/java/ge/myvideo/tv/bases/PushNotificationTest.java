/*
 * Exercises GCM token registration and push messages under Robolectric against TestPortal. push
 * hands a bundle to GoogleCloudMessaging.send and idles the main looper. popups narrows the window
 * manager's views to those holding a title view, which are the pop-ups. The tests check that the
 * stored token reaches TestPortal's first user at sign-in, and that Play starts the matching
 * player for each content type. They also cover the countdown and discard closing, and check that
 * malformed, unknown and deleted messages show nothing. serverData reads TestPortal's data by
 * reflection, and every test starts and ends with the media shadow's static state set or cleared.
 */
package ge.myvideo.tv.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.activities.YoutubePlayerActivity;
import ge.myvideo.tv.library.core.TvApplication;
import standin.TestPortal;

/** GCM registration at start and sign-in, and push messages shown as the pop-up that opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private Application app;

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric's MediaPlayer plays a raw sound only when told its length: the pop-up's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void tearDown() throws Exception {
        // Clears the media info provider set in setUp so it does not carry into later tests.
        ShadowMediaPlayer.resetStaticState();
        TestPortal.resetApplication();
    }

    /** The stand-in server's data as it is now (users with their device tokens and history). */
    static JSONObject serverData() throws Exception {
        // The server object is kept among the system properties; its private data field is read by
        // reflection and reparsed from its string form, so the result is a snapshot rather than
        // live data.
        Object server = System.getProperties().get("portal.server");
        java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return new JSONObject(data.get(server).toString());
    }

    private void push(String message) throws Exception {
        Bundle data = new Bundle();
        data.putString("message", message);
        // The test relies on this send delivering the bundle to the app as an incoming message;
        // idling the looper then lets the pop-up be shown.
        GoogleCloudMessaging.getInstance(app).send("portal", "1", data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pop-up windows shown (the window manager also holds the activities' windows). */
    private List<View> popups() {
        List<View> windows = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews());
        // Activity windows have no tv_title view, so removing them leaves only the pop-ups.
        windows.removeIf(window -> window.findViewById(R.id.tv_title) == null);
        return windows;
    }

    private static void closeAnimation() {
        // 600 ms of fake time runs past the half-second closing animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private String popupText(int id) {
        // Reads from the first pop-up only.
        return ((TextView) popups().get(0).findViewById(id)).getText().toString();
    }

    @Test
    public void registeredIdReachesServerAtSignInAndVideoMessageOpensPlayer() throws Exception {
        // The application registered at start; the id is kept as the GCM token.
        TestPortal.await(() -> !TvApplication.getPreferences().getString("GCMTokken", "").isEmpty());
        String token = TvApplication.getPreferences().getString("GCMTokken", "");

        Activity login = Robolectric.buildActivity(LoginActivityPrototype.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("paid@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btLogin).performClick();
        TestPortal.await(() -> {
            try {
                // The token must appear as a quoted JSON string in the first user's device_tokens,
                // so a token that is only a prefix of another does not match.
                return serverData().getJSONArray("users").getJSONObject(0).getJSONArray("device_tokens").toString().contains("\"" + token + "\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        push("{\"content_type\":\"mv_video\",\"content_id\":\"3\",\"title\":\"Night market\"}");
        TestPortal.await(() -> popups().size() == 1);
        assertEquals("Night market", popupText(R.id.tv_title));
        popups().get(0).findViewById(R.id.ib_play_notification).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        // Other activities may be started on the way, so intents are skipped until the one for
        // VideoPlayerActivity.
        while (player != null && !player.getComponent().getClassName().equals(VideoPlayerActivity.class.getName())) {
            player = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("3", player.getStringExtra("video_id"));
        closeAnimation();
        assertTrue(popups().isEmpty());
    }

    @Test
    public void youtubeAndMovieMessagesShowTheirPopups() throws Exception {
        push("{\"content_type\":\"yt_video\",\"content_id\":\"aBcD123xyz0\",\"title\":\"Street food tour\"}");
        // The pop-up is read straight after push, which has already idled the looper.
        assertEquals("Street food tour", popupText(R.id.tv_title));
        popups().get(0).findViewById(R.id.ib_play_notification).performClick();
        Intent youtube = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("aBcD123xyz0", youtube.getStringExtra("youtube_video_id"));
        closeAnimation();
        assertTrue(popups().isEmpty());

        // A movie message carries additional_info; its Play opens nothing and closes the pop-up.
        push("{\"content_type\":\"mv_movie\",\"content_id\":\"30111\",\"master_id\":\"301\",\"title\":\"The Long Road\","
                + "\"additional_info\":{\"video_title\":\"Part 1\",\"video_thumb\":\"\",\"video_lang\":\"en\"}}");
        assertEquals("The Long Road", popupText(R.id.tv_title));
        popups().get(0).findViewById(R.id.ib_play_notification).performClick();
        // null means that Play on a movie message started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        closeAnimation();
        assertTrue(popups().isEmpty());
    }

    @Test
    public void popupCountsDownAndClosesByItselfOrOnDiscard() throws Exception {
        push("{\"content_type\":\"yt_video\",\"content_id\":\"aBcD123xyz0\",\"title\":\"Street food tour\"}");
        // After 3.1 s of fake time the counter shown must have dropped below 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(Integer.parseInt(popupText(R.id.tv_counter)) < 10);
        // A further 8 s, 11.1 s in all, is long enough for the pop-up to close without any input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(popups().isEmpty());

        push("{\"content_type\":\"yt_video\",\"content_id\":\"aBcD123xyz0\",\"title\":\"Street food tour\"}");
        popups().get(0).findViewById(R.id.bt_discard_notification).performClick();
        // It closes after its half-second closing animation.
        assertEquals(1, popups().size());
        closeAnimation();
        assertTrue(popups().isEmpty());
        // Running past the time the countdown would have taken confirms that a discarded pop-up
        // starts nothing later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void malformedAndUnknownMessagesAreDropped() throws Exception {
        push("{not json");
        push("{\"content_type\":\"news\",\"content_id\":\"1\",\"title\":\"Other\"}");
        // A hand-built deleted-messages broadcast, even with a valid payload, must show no pop-up.
        Intent deleted = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("message_type", GoogleCloudMessaging.MESSAGE_TYPE_DELETED)
                .putExtra("message", "{\"content_type\":\"yt_video\",\"content_id\":\"x\",\"title\":\"Gone\"}");
        app.sendBroadcast(deleted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popups().isEmpty());
    }
}
