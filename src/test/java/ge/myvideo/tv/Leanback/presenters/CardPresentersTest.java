/*
 * Checks the card presenters that leanback rows reuse. rebind runs one presenter through bind,
 * unbind and bind again on a single view holder. texts walks the resulting view tree and collects
 * the text of every TextView in it. The assertions require the second item's text present and the
 * first item's gone, a channel logo visible again after recycling, and thumbnail addresses
 * containing a space to bind. TestPortal is started for the class and reset after each test,
 * although every item here is built in memory.
 */
package ge.myvideo.tv.Leanback.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.leanback.widget.Presenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model2.BalanceItem;
import ge.myvideo.tv.library.model2.ContentRecord;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** Cards that the rows recycle: each bind shows its own item, whatever the card showed before. */
@RunWith(RobolectricTestRunner.class)
public class CardPresentersTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /** Binds the first item, unbinds it as a row recycling the card does, then binds the second. */
    private static View rebind(Presenter presenter, Object first, Object second) {
        // A bare FrameLayout is the parent handed to onCreateViewHolder; no row is involved.
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        presenter.onBindViewHolder(holder, first);
        presenter.onUnbindViewHolder(holder);
        presenter.onBindViewHolder(holder, second);
        return holder.view;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first: a TextView contributes its text, a ViewGroup the texts of its children in
        // order, and any other view nothing, so images never appear in the list.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static VideoDetails video(String title, String thumb) {
        // Only title and thumb are set; every other field keeps the VideoDetails default.
        VideoDetails video = new VideoDetails();
        video.videoTitle = title;
        video.thumb = thumb;
        return video;
    }

    @Test
    public void aRecycledCardShowsTheNewItemsTextsWithoutAnImage() {
        List<String> channel = texts(rebind(new ChannelCardPresenter(),
                new BalanceItem("http://127.0.0.1/first.png", "First"), new BalanceItem(null, "Sport One")));
        // The list's string form is the failure message, so a failing check prints every text the
        // card held.
        assertTrue(channel.toString(), channel.contains("Sport One"));
        assertFalse(channel.toString(), channel.contains("First"));

        List<String> notification = texts(rebind(new VideoNotificationPresenter(null),
                new ContentRecord("Old town walk", "http://127.0.0.1/walk.jpg", "3", "mv_video", "", "yesterday"),
                new ContentRecord("Street food tour", null, "yt1", "yt_video", "", "today")));
        assertTrue(notification.toString(), notification.contains("Street food tour"));
        assertFalse(notification.toString(), notification.contains("Old town walk"));

        List<String> video = texts(rebind(new VideoPresenter(),
                video("Mountain road trip", "http://127.0.0.1/road.jpg"), video("Five-minute salad", null)));
        assertTrue(video.toString(), video.contains("Five-minute salad"));
        assertFalse(video.toString(), video.contains("Mountain road trip"));
    }

    @Test
    public void aRecycledChannelCardShowsItsLogoAgain() {
        // Both channels have logo addresses, and after the rebind the logo view must end up
        // VISIBLE.
        View card = rebind(new ChannelCardPresenter(),
                new BalanceItem("http://127.0.0.1/first.png", "First"), new BalanceItem("http://127.0.0.1/sport.png", "Sport One"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.chanLogo).getVisibility());
    }

    @Test
    public void thumbnailAddressesWithSpacesStillBind() throws Exception {
        // fromJson reads video_title, video_desc and video_thumb; the thumb address contains a
        // space.
        MovieVideo season = MovieVideo.fromJson(new JSONObject()
                .put("video_title", "Season 2").put("video_desc", "Finale").put("video_thumb", "http://127.0.0.1/season 2.jpg"));
        // SeasonPresenter shows title and description joined by one space as a single text; the
        // same item is bound twice.
        assertTrue(texts(rebind(new SeasonPresenter(), season, season)).contains("Season 2 Finale"));
        // The movie card shows the title on its own.
        assertTrue(texts(rebind(new MovieVideoCardPresenter(null), season, season)).contains("Season 2"));
    }
}
