/*
 * Opens the user channel screen for a channel id after signing in, then checks the owner's name,
 * type and video count, the header titles, the videos in the single row, reordering by header, and
 * the subscribe button. The open helper waits until the rows fragment exists and its only row
 * holds two videos, so each test starts from a loaded channel. Subscription state is read from the
 * activity's subscribed field and compared against a second screen opened on the same channel,
 * which must read the new state back. The second test feeds an error answer straight into the
 * response listener and checks that only its message appears.
 */
package ge.myvideo.tv.Leanback.activities;

import static ge.myvideo.tv.Leanback.fragments.VideoBrowserFragmentTest.settle;
import static ge.myvideo.tv.Leanback.fragments.VideoBrowserFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** A user channel from the stand-in: its owner, its video lists, and subscribing. */
@RunWith(RobolectricTestRunner.class)
public class UserChannelGridActivityTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /** The channel as the player's uploader avatar opens it, signed in as the paid sample user. */
    private static UserChannelGridActivity open(String channelId) throws Exception {
        // Signs in through the shared helper from the video browser test before the screen is
        // built; settle, from the same class, is used for every wait in this file.
        signIn("paid@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChannelGridActivity.class).putExtra("channelID", channelId);
        UserChannelGridActivity channel = Robolectric.buildActivity(UserChannelGridActivity.class, intent).setup().get();
        // Both conditions are checked because rowsFragment is null until the activity creates it,
        // and titles would fail on it before then.
        settle(() -> channel.rowsFragment != null && titles(channel).size() == 2);
        return channel;
    }

    private static List<String> titles(UserChannelGridActivity channel) {
        List<String> titles = new ArrayList<>();
        ObjectAdapter rows = channel.rowsFragment.getAdapter();
        // Returns an empty list unless there is exactly one row, so a caller waiting for two
        // titles also waits out an empty or half-built adapter.
        if (rows != null && rows.size() == 1) {
            ObjectAdapter videos = ((ListRow) rows.get(0)).getAdapter();
            for (int i = 0; i < videos.size(); i++) {
                titles.add(((VideoDetails) videos.get(i)).videoTitle);
            }
        }
        return titles;
    }

    @Test
    public void showsTheOwnersVideoListsAndSubscribingChangesItsState() throws Exception {
        UserChannelGridActivity channel = open("201");
        assertEquals("Nino's Kitchen", channel.tv_channel_name.getText().toString());
        assertEquals("Food", channel.tv_channel_type.getText().toString());
        assertEquals("2", channel.tv_videos_count.getText().toString());
        assertEquals(List.of("New videos", "Most viewed"), channel.titles);
        assertEquals(List.of("Five-minute salad", "Khachapuri at home"), titles(channel));
        // Header 1 is the second title, and choosing it refills the row with the same two videos
        // in the other order.
        channel.onHeaderClick(1);
        settle(() -> titles(channel).equals(List.of("Khachapuri at home", "Five-minute salad")));

        // Each click toggles the subscription the stand-in keeps; the second one restores it.
        boolean subscribed = channel.subscribed;
        channel.btn_subscribe.performClick();
        settle(() -> channel.subscribed != subscribed);
        // The text follows the new state: if the channel was subscribed before the click, the
        // button now offers subscribe again, otherwise it reads subscribed.
        assertEquals(channel.getString(subscribed ? R.string.subscribe : R.string.subscribed), channel.btn_subscribe.getText().toString());
        // A fresh screen for the same channel reads its state again when it opens, so it must show
        // the toggled value.
        UserChannelGridActivity again = open("201");
        assertNotEquals(subscribed, again.subscribed);
        // The second toggle puts the state back to what the first screen read, which the wait
        // below confirms.
        again.btn_subscribe.performClick();
        settle(() -> again.subscribed == subscribed);
    }

    @Test
    public void aRefusedSubscriptionOnlyShowsItsMessage() throws Exception {
        UserChannelGridActivity channel = open("202");
        boolean subscribed = channel.subscribed;
        // The listener is built on the activity and handed a JSON answer with an error status and
        // a message directly, with no request sent.
        new SubscribeResponseListener(channel).onResponse(new JSONObject().put("status", "error").put("message", "Try later"));
        // The subscribed flag keeps its earlier value, and the answer's message is shown as a
        // toast.
        assertEquals(subscribed, channel.subscribed);
        assertEquals("Try later", ShadowToast.getTextOfLatestToast());
    }
}
