package ge.myvideo.tv.television;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.activities.BalanceHelperActivity;
import ge.myvideo.tv.Leanback.activities.ChannelEntry;
import ge.myvideo.tv.Leanback.activities.ChannelSorterActivity;
import ge.myvideo.tv.activity.TvTvActivity;
import ge.myvideo.tv.adapters.ChannelAdapter;
import ge.myvideo.tv.adapters.ProgramAdapter;
import ge.myvideo.tv.adapters.SectionedAdapter;
import ge.myvideo.tv.guide.ChannelGuide;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.library.utils.ServerClock;
import standin.TestPortal;

/** Live TV against the stand-in server, signed in as paid@example.com (package 1: not Cinema Plus). */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    private String outcome;

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Before
    public void signIn() throws Exception {
        outcome = TestPortal.signIn("paid@example.com", "secret");
    }

    /** The TV screen as TvTvActivity.start opens it, once its channel list has come and a stream plays. */
    private TvTvActivity open() throws Exception {
        TvTvActivity tv = Robolectric.buildActivity(TvTvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TvTvActivity.class)).setup().get();
        TestPortal.await(() -> channels(tv).getCount() == 3 && path(tv) != null);
        return tv;
    }

    private static ChannelAdapter channels(Activity tv) {
        return (ChannelAdapter) ((ListView) tv.findViewById(R.id.lvChannelList)).getAdapter();
    }

    private static List<String> names(Activity tv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < channels(tv).getCount(); i++) {
            names.add(channels(tv).getItem(i).name);
        }
        return names;
    }

    private static VideoView video(Activity tv) {
        return tv.findViewById(R.id.videoview);
    }

    private static String path(Activity tv) {
        return shadowOf(video(tv)).getVideoPath();
    }

    private static void awaitPath(Activity tv, String part) throws Exception {
        try {
            TestPortal.await(() -> path(tv) != null && path(tv).contains(part));
        } catch (AssertionError e) {
            throw new AssertionError("playing " + path(tv) + ", not " + part);
        }
    }

    private static void press(Activity tv, int keyCode) {
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The guide panel of a channel, once its programmes have come. */
    private static ProgramListPanel guide(ChannelGuide channel) throws Exception {
        ProgramListPanel panel = channel.getPrograms();
        TestPortal.await(() -> panel.adapter != null);
        return panel;
    }

    /** Clicks (OK) the first programme of the guide that ended before now but within the archive days. */
    private static void playEarlierProgramme(ProgramListPanel panel) {
        for (int i = 0; i < panel.listView.getCount(); i++) {
            Object item = panel.listView.getItemAtPosition(i);
            if (item instanceof Program && ((Program) item).getStatus() == 1
                    && ((Program) item).getStart().after(new Date(ServerClock.getServerTime().getTime() - 86400000L))) {
                panel.listView.performItemClick(panel.listView.getAdapter().getView(i, null, panel.listView), i, 0);
                return;
            }
        }
        throw new AssertionError("no earlier programme in the guide");
    }

    @Test
    public void channelListShowsTheStandInChannelsAndOkPlaysTheChosenOne() throws Exception {
        TvTvActivity tv = open();
        assertEquals(List.of("First", "Sport One", "Cinema Plus"), names(tv));
        assertEquals("News", channels(tv).getItem(0).subtitle);
        // The saved channel (none yet: the first) plays the live stream the stand-in answers for it.
        assertTrue(path(tv), path(tv).endsWith("/live/first"));

        // OK on a row of the list plays that channel.
        ((ListView) tv.findViewById(R.id.lvChannelList)).performItemClick(null, 1, 0);
        awaitPath(tv, "/live/sport1");
        assertEquals("Sport One", ((TextView) tv.findViewById(R.id.tvChannelName)).getText().toString());

        // The category spinner shows one category's channels (tv_cat = the category id); its first entry all of them.
        Spinner categories = tv.findViewById(R.id.rlCats);
        categories.getOnItemSelectedListener().onItemSelected(categories, null, 2, 2);
        assertEquals(List.of("Cinema Plus"), names(tv));
        categories.getOnItemSelectedListener().onItemSelected(categories, null, 0, 0);
        assertEquals(3, channels(tv).getCount());
    }

    @Test
    public void upDownAndNumberKeysSwitchChannels() throws Exception {
        TvTvActivity tv = open();
        press(tv, KeyEvent.KEYCODE_DPAD_UP);
        // The next channel shows at once and plays after a second.
        assertEquals("Sport One", ((TextView) tv.findViewById(R.id.tvChannelName)).getText().toString());
        pass(1);
        awaitPath(tv, "/live/sport1");
        press(tv, KeyEvent.KEYCODE_DPAD_DOWN);
        pass(1);
        awaitPath(tv, "/live/first");
        // Down from the first channel wraps to the last.
        press(tv, KeyEvent.KEYCODE_DPAD_DOWN);
        pass(1);
        awaitPath(tv, "/live/cinema");

        // A typed number picks that channel; a digit that makes a number above the channel count is dropped.
        press(tv, KeyEvent.KEYCODE_2);
        press(tv, KeyEvent.KEYCODE_5);
        assertEquals("2", ((TextView) tv.findViewById(R.id.tvChannelTemp)).getText().toString());
        pass(1);   // the number is taken after a second
        pass(1);   // and its channel plays a second later
        awaitPath(tv, "/live/sport1");
    }

    @Test
    public void guideShowsTheChannelsProgrammesByDay() throws Exception {
        TvTvActivity tv = open();
        SectionedAdapter first = (SectionedAdapter) guide(channels(tv).getItem(0)).adapter;
        // One section a day: the three archive days, today and tomorrow.
        assertEquals(5, first.headerAdapter.getCount());
        List<String> today = new ArrayList<>();
        for (int i = 0; i < first.sections.get(first.headerAdapter.getItem(3)).getCount(); i++) {
            today.add(first.sections.get(first.headerAdapter.getItem(3)).getItem(i).getName());
        }
        assertEquals(List.of("Morning news", "Talk of the day", "Midday news", "Kitchen hour", "Late news"), today);
        // The last day keeps its last programme.
        ProgramAdapter tomorrow = first.sections.get(first.headerAdapter.getItem(4));
        assertEquals("Late news", tomorrow.getItem(tomorrow.getCount() - 1).getName());
        // Another channel's guide is that channel's own.
        SectionedAdapter sport = (SectionedAdapter) guide(channels(tv).getItem(1)).adapter;
        assertEquals("Sport news", sport.sections.get(sport.headerAdapter.getItem(3)).getItem(0).getName());
    }

    @Test
    public void earlierProgrammePlaysFromTheArchiveOnlyWhereTheChannelHasOne() throws Exception {
        TvTvActivity tv = open();
        playEarlierProgramme(guide(channels(tv).getItem(0)));
        awaitPath(tv, "/dvr/first/");
        // At the end of an archive file the next one (api 3) plays on.
        String file = path(tv);
        MediaPlayer player = new MediaPlayer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        player.setDataSource(file);
        player.prepare();
        shadowOf(video(tv)).getOnPreparedListener().onPrepared(player);
        shadowOf(player).getOnCompletionListener().onCompletion(player);
        TestPortal.await(() -> !path(tv).equals(file) && path(tv).contains("/dvr/first/"));
        // The archive date picker opens for a channel that allows rewinding.
        tv.onPrevious();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        // Cinema Plus has no archive (no_dvr) and no rewinding: refused with the code's message, nothing new plays.
        String before = path(tv);
        playEarlierProgramme(guide(channels(tv).getItem(2)));
        assertEquals(tv.getString(R.string.no_archive), ShadowToast.getTextOfLatestToast());
        assertEquals(before, path(tv));
        ((ListView) tv.findViewById(R.id.lvChannelList)).performItemClick(null, 2, 0);
        awaitPath(tv, "/live/cinema");
        tv.onPrevious();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void channelOutsideThePackagesPlaysAFreePreviewThenStopsAndOffersToBuy() throws Exception {
        TvTvActivity tv = open();
        TextView timer = tv.findViewById(R.id.tvTimer);
        assertEquals(View.GONE, timer.getVisibility());   // First is free: no countdown

        ((ListView) tv.findViewById(R.id.lvChannelList)).performItemClick(null, 2, 0);
        awaitPath(tv, "/live/cinema");
        assertEquals(View.VISIBLE, timer.getVisibility());
        pass(10);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:[45]\\d"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pass(60);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals(ShadowVideoView.STOP, shadowOf(video(tv)).getCurrentVideoState());
        // The dialog's button goes to the balance (top-up) screen.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BalanceHelperActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Tuning in again gives no new preview: it stops again at once.
        offer.dismiss();
        ((ListView) tv.findViewById(R.id.lvChannelList)).performItemClick(null, 0, 0);
        awaitPath(tv, "/live/first");
        ((ListView) tv.findViewById(R.id.lvChannelList)).performItemClick(null, 2, 0);
        awaitPath(tv, "/live/cinema");
        pass(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != offer && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(ShadowVideoView.STOP, shadowOf(video(tv)).getCurrentVideoState());
    }

    @Test
    public void playbackErrorsAreLoggedRetriedThenReported() throws Exception {
        TvTvActivity tv = open();
        MediaPlayer.OnErrorListener errors = shadowOf(video(tv)).getOnErrorListener();
        int logged = logged();
        for (int i = 1; i <= 3; i++) {
            assertTrue(errors.onError(new MediaPlayer(), 1, 0));
            final int expected = logged + i;
            TestPortal.await(() -> logged() == expected);
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The fourth error in a row is no longer retried: the channel is reported unavailable.
        assertTrue(errors.onError(new MediaPlayer(), 1, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each error was posted to the play log (api 15) with the channel and the stream.
        TestPortal.await(() -> logged() == logged + 4);
        assertTrue(playLog(), playLog().contains("\"log_note\":\"what:1 extra:0\""));
        assertTrue(playLog(), playLog().contains("\"log_is_live\":\"1\""));
    }

    private static int logged() {
        return playLog().split("\"log_chan\":\"first\"", -1).length - 1;
    }

    private static String playLog() {
        try {
            Object server = System.getProperties().get("portal.server");
            java.lang.reflect.Field log = server.getClass().getDeclaredField("playLog");
            log.setAccessible(true);
            return log.get(server).toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void favouritesAndOrderSavedInTheSorterComeBackAfterARestart() throws Exception {
        TvTvActivity tv = open();
        tv.findViewById(R.id.ibSortFavs).performClick();
        Intent sorterIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChannelSorterActivity sorter = Robolectric.buildActivity(ChannelSorterActivity.class, sorterIntent).setup().get();
        TestPortal.await(() -> count(sorter, R.id.chansort_Right) == 3);
        // Add Cinema Plus, then Sport One, to the favourites; OK saves each place.
        ((ListView) sorter.findViewById(R.id.chansort_Right)).performItemClick(null, 2, 0);
        sorter.onCenterKey();
        ((ListView) sorter.findViewById(R.id.chansort_Right)).performItemClick(null, 1, 0);
        sorter.onCenterKey();
        sorter.onBackPressed();
        assertEquals(TvTvActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A new start of the TV screen lists the favourites first, numbered in that order.
        TvTvActivity again = open();
        assertEquals(List.of("Cinema Plus", "Sport One", "First"), names(again));
        ListView list = again.findViewById(R.id.lvChannelList);
        assertEquals("01", ((TextView) channels(again).getView(0, null, list).findViewById(R.id.tvChannelItemNum)).getText().toString());
        assertEquals("03", ((TextView) channels(again).getView(2, null, list).findViewById(R.id.tvChannelItemNum)).getText().toString());
        // Up from the first listed channel goes to the second listed one.
        ((ListView) again.findViewById(R.id.lvChannelList)).performItemClick(null, 0, 0);
        awaitPath(again, "/live/cinema");
        press(again, KeyEvent.KEYCODE_BACK);   // closes the channel list
        press(again, KeyEvent.KEYCODE_DPAD_UP);
        pass(1);
        awaitPath(again, "/live/sport1");
        // And the sorter shows them again as favourites.
        ChannelSorterActivity sorterAgain = Robolectric.buildActivity(ChannelSorterActivity.class, sorterIntent).setup().get();
        TestPortal.await(() -> count(sorterAgain, R.id.chansort_Right) == 1);
        ListView favourites = sorterAgain.findViewById(R.id.chansort_Left);
        assertEquals(2, favourites.getAdapter().getCount());
        assertEquals("Cinema Plus", ((ChannelEntry) favourites.getAdapter().getItem(0)).channel.name);
        assertEquals("02", ((TextView) favourites.getAdapter().getView(1, null, favourites).findViewById(R.id.tvChannelItemNum)).getText().toString());
    }

    private static int count(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}
