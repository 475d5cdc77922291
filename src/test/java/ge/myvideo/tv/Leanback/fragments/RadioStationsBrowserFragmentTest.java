package ge.myvideo.tv.Leanback.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


import az.myvideo.tv.R;
import ge.myvideo.tv.Leanback.activities.RadioStationsBrowserActivity;
import ge.myvideo.tv.library.model2.PlaybackState;
import ge.myvideo.tv.library.model2.TextHolder;
import ge.myvideo.tv.library.radio.RadioClient;
import standin.TestPortal;

/** The radio screen against the stand-in's station directory; MediaPlayer is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
public class RadioStationsBrowserFragmentTest {

    private ActivityController<RadioStationsBrowserActivity> controller;
    private RadioStationsBrowserActivity activity;
    private RadioStationsBrowserFragment fragment;

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @Before
    public void setUp() {
        // Every stream prepares at once unless a test says otherwise (-1: it never prepares).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    @After
    public void tearDown() throws Exception {
        ShadowMediaPlayer.resetStaticState();
        TestPortal.resetApplication();
    }

    private void open() throws Exception {
        // As the drawer's and the menu's radio entries start it.
        controller = Robolectric.buildActivity(RadioStationsBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RadioStationsBrowserActivity.class)).setup();
        activity = controller.get();
        fragment = (RadioStationsBrowserFragment) activity.getFragmentManager().findFragmentById(R.id.radio_browse_Fragment);
        TestPortal.await(() -> fragment.rowsAdapter.size() > 1);
    }

    private PlaybackState station(int row) {
        return (PlaybackState) ((ListRow) fragment.rowsAdapter.get(row)).getAdapter().get(0);
    }

    private void click(Object item, int row) {
        fragment.onItemClicked(null, item, null, (ListRow) fragment.rowsAdapter.get(row));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void genreStationsPlayTheirFirstStreamWithTheCurrentTrackAndCloseStops() throws Exception {
        open();
        ArrayObjectAdapter genres = (ArrayObjectAdapter) ((ListRow) fragment.rowsAdapter.get(0)).getAdapter();
        assertEquals("TOP Stations", ((TextHolder) genres.get(0)).getText());
        // This build leaves the Georgian card out (FeatureFlags.FLAG_ONE): the fixed genres follow.
        assertEquals("Alternative", ((TextHolder) genres.get(1)).getText());
        // The top list comes first, by listeners.
        assertEquals("Caspian Pop", station(1).getTitle());
        assertEquals(5, fragment.rowsAdapter.size());

        click(genres.get(11), 0); // Jazz
        // The genre's one station takes the place of the top list.
        TestPortal.await(() -> "Late Night Jazz".equals(station(1).getTitle()));
        assertEquals(2, fragment.rowsAdapter.size());
        PlaybackState jazz = station(1);
        assertEquals(192, jazz.getCount());

        click(jazz, 1);
        assertEquals(1, jazz.getProgress());
        MediaPlayer player = fragment.mediaPlayer;
        TestPortal.await(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        // The m3u playlist's stream, with the icy suffix for a URL that ends in a digit.
        assertEquals(toDataSource(System.getProperty("portal.host") + "/media/14400/radio/1002/;?icy=http"), shadowOf(player).getDataSource());
        assertEquals(2, jazz.getProgress());
        assertTrue(fragment.isPlaying);
        // The now-playing panel: the current track, then the artist's picture from the music database.
        TestPortal.await(() -> text(R.id.player_artistName).startsWith("The Quartet - "));
        assertEquals("Late Night Jazz", text(R.id.player_stationTitle));
        assertEquals("Jazz", text(R.id.player_stationGenre));
        assertEquals("150", text(R.id.player_stationListeners));
        assertEquals("192", text(R.id.player_stationBitrate));
        ImageView artist = (ImageView) activity.findViewById(R.id.artistImage);
        // Glide fades from the placeholder to the loaded picture.
        TestPortal.await(() -> artist.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) artist.getDrawable()).getDrawable(1) instanceof GlideDrawable);

        // The close button (the title's orb) leaves the screen, and leaving stops the player.
        activity.findViewById(R.id.title_orb).performClick();
        assertTrue(activity.isFinishing());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aFailingStreamIsRetriedOnTheNextPlaylistUrlUntilNoneIsLeft() throws Exception {
        // Streams that never prepare, so the test decides when each one fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, -1));
        open();
        click(station(1), 1);
        MediaPlayer first = fragment.mediaPlayer;
        TestPortal.await(() -> shadowOf(first).getState() == ShadowMediaPlayer.State.PREPARING);
        shadowOf(first).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The retry fetches the pls playlist and takes its next URL, the backup stream.
        MediaPlayer second = fragment.mediaPlayer;
        assertNotSame(first, second);
        TestPortal.await(() -> shadowOf(second).getState() == ShadowMediaPlayer.State.PREPARING);
        assertEquals(toDataSource(System.getProperty("portal.host") + "/media/14400/radio/1001/backup?icy=http"),
                shadowOf(second).getDataSource());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // With every URL tried, the radio error shows.
        shadowOf(second).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        TestPortal.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.error_radio), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(fragment.isPlaying);
    }

    @Test
    public void georgianStationsComeFromTheAppsOwnListAndPlayTheirStoredUrl() throws Exception {
        open();
        // What the Georgian genre card asks for.
        RadioClient.getGeorgianStations(fragment);
        PlaybackState one = station(1);
        PlaybackState two = station(2);
        assertEquals("Georgian Station One", one.getTitle());
        assertTrue(one.isSelected());

        // No playlist is fetched: a shoutcast server's URL gets the icy suffix, another plays as it is.
        click(one, 1);
        MediaPlayer first = fragment.mediaPlayer;
        assertEquals(toDataSource("http://stream1.radio.example:8000/;?icy=http"), shadowOf(first).getDataSource());
        TestPortal.await(() -> shadowOf(first).getState() == ShadowMediaPlayer.State.STARTED);
        // Own stations ask for no current track and start no refresh timer.
        assertEquals(null, fragment.sleepTimer);

        // Choosing another station releases the playing one.
        click(two, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(0, one.getProgress());
        assertEquals(toDataSource("http://stream2.radio.example/live.mp3"), shadowOf(fragment.mediaPlayer).getDataSource());
    }
}
