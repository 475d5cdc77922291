/*
 * Opens VideoPlayerActivity for a video id against TestPortal under Robolectric and exercises its
 * actions. The like count sits on infoAction and the dislike count on shareAction, and the
 * favourite toggle is also tested. Each change is checked on the controls and again against
 * TestPortal's own data, read back through ProgramInfoLoader or a freshly built favourites grid.
 * Further tests cover the back key's two steps, the video view's error listener hiding the loading
 * indicator, and VideoUrlCallback given an answer without a file. play, click and details all rely
 * on settle or TestPortal.await, because every answer arrives asynchronously.
 */
package ge.myvideo.tv.Leanback.fragments;

import static ge.myvideo.tv.Leanback.fragments.VideoBrowserFragmentTest.settle;
import static ge.myvideo.tv.Leanback.fragments.VideoBrowserFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.activities.VideoGridActivity;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.api.ProgramInfoLoader;
import ge.myvideo.tv.library.model2.VideoDetails;
import standin.TestPortal;

/** The video player's like, dislike and favourite actions against the stand-in, and the favourites grid. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerFragmentTest {

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    /** The player as VideoPlayerActivity.start opens it, once its details are shown. */
    private static VideoPlayerFragment play(String videoId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", videoId);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoPlayerFragment controls = (VideoPlayerFragment) player.getControlsFragment();
        // nextUrl becoming non-empty is taken as the point when the details are filled, so callers
        // see counts and flags already loaded.
        settle(() -> !controls.nextUrl.isEmpty());
        return controls;
    }

    private static void click(VideoPlayerFragment controls, androidx.leanback.widget.Action action) throws Exception {
        controls.onActionClicked(action);
        // An action may start page and related loads; waiting until neither flag is set keeps the
        // following assertions off a half-updated state.
        settle(() -> !controls.pageLoading && !controls.relatedLoading);
    }

    private static VideoDetails details(String videoId) throws Exception {
        List<VideoDetails> answer = new ArrayList<>();
        // fetchProgramInfo answers through the callback rather than returning, so the list is
        // polled until the first answer lands; the counts read this way are TestPortal's, not the
        // fragment's.
        ProgramInfoLoader.fetchProgramInfo(videoId, answer::add);
        TestPortal.await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void likeAndDislikeChangeTheCountsTheStandInKeeps() throws Exception {
        signIn("paid@example.com");
        VideoPlayerFragment controls = play("3");
        // infoAction holds the like count and shareAction the dislike count, as the later
        // comparisons with likeTotal and dislikeTotal confirm; prevEnabled is false for a video
        // opened directly.
        int likes = controls.infoAction.getCount(), dislikes = controls.shareAction.getCount();
        assertFalse(controls.prevEnabled);

        click(controls, controls.infoAction);
        assertEquals(likes + 1, controls.infoAction.getCount());
        assertTrue(controls.infoAction.isChecked());
        // The total fetched anew must have moved too, so the click reached TestPortal and did not
        // only change the on-screen count.
        assertEquals(likes + 1, details("3").likeTotal);

        // A dislike takes the like back; a second dislike takes itself back.
        click(controls, controls.shareAction);
        // Worked through with likes L and dislikes D: like gives L+1 and D; dislike gives L and
        // D+1; a second dislike gives L and D.
        assertEquals(likes, controls.infoAction.getCount());
        assertEquals(dislikes + 1, controls.shareAction.getCount());
        assertFalse(controls.infoAction.isChecked());
        assertTrue(controls.shareAction.isChecked());
        click(controls, controls.shareAction);
        assertEquals(dislikes, controls.shareAction.getCount());
        assertFalse(controls.shareAction.isChecked());
        assertEquals(dislikes, details("3").dislikeTotal);
    }

    @Test
    public void aVideoMarkedFavouriteIsListedInTheFavouritesGrid() throws Exception {
        signIn("paid@example.com");
        VideoPlayerFragment controls = play("4");
        // Video 4 starts outside this account's favourites, so toggling twice must leave the list
        // as it was.
        assertFalse(controls.favourite);
        click(controls, controls.favouriteAction);
        assertTrue(controls.favourite);
        assertTrue(favourites().contains("4"));

        click(controls, controls.favouriteAction);
        assertFalse(controls.favourite);
        assertFalse(favourites().contains("4"));
    }

    private static List<String> favourites() throws Exception {
        // A new VideoGridActivity is built on each call so the list is loaded afresh after the
        // latest toggle; currentPage reaching 1 is taken as the first page having arrived.
        VideoGridActivity grid = Robolectric.buildActivity(VideoGridActivity.class).setup().get();
        VideoGridFragment fragment = (VideoGridFragment) grid.getFragmentManager().findFragmentById(R.id.videoGridFragment);
        settle(() -> fragment.currentPage == 1);
        List<String> ids = new ArrayList<>();
        for (VideoDetails video : fragment.videos) {
            ids.add(video.videoId);
        }
        return ids;
    }

    @Test
    public void backHidesTheControlsThenLeavesThePlayer() throws Exception {
        signIn("paid@example.com");
        VideoPlayerFragment controls = play("3");
        VideoPlayerActivity player = (VideoPlayerActivity) controls.getActivity();
        // The controls are forced visible so that the first back press has something to hide.
        controls.setControlsVisible(true);
        back(player);
        assertFalse(controls.isControlsVisible());
        assertFalse(player.isFinishing());
        back(player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aStreamThatFailsTakesTheLoadingIndicatorAway() throws Exception {
        VideoPlayerFragment controls = play("3");
        VideoPlayerActivity player = (VideoPlayerActivity) controls.getActivity();
        // The indicator is shown by hand so the error listener has something visible to hide; this
        // test does not sign in.
        player.showLoadingIndicator();
        // Invokes the listener the activity registered on the video view directly, with an unknown
        // error and an I/O extra.
        shadowOf(player.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.contentLoading).getVisibility());
    }

    private static void back(VideoPlayerActivity player) {
        // Both the down and the up event are sent, as a real key press does.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void anAnswerWithoutAFileStartsNoStream() throws Exception {
        VideoPlayerFragment controls = new VideoPlayerFragment();
        // An answer holding only "status" 0 and no file leaves streamUrl null, so no stream is
        // started.
        new VideoUrlCallback(controls).onResponse(new JSONObject().put("status", 0));
        assertNull(controls.streamUrl);
    }
}
