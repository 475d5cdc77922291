/*
 * Checks RadioClient's parsing helpers on fixed strings, with no network. It covers M3U and PLS
 * playlists turned into stream URLs, a station list JSON turned into PlaybackState items, and an
 * artist JSON reduced to its large picture. TestPortal.resetApplication runs after each test.
 */
package ge.myvideo.tv.library.radio;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ge.myvideo.tv.library.model2.PlaybackState;
import standin.TestPortal;

/** The rules the radio screen rests on: reading playlists, station lists and the artist's picture. */
@RunWith(RobolectricTestRunner.class)
public class RadioClientTest {

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Test
    public void playlistsKeepOnlyUrlsWithTheIcySuffixUnlessLive() {
        // Lines starting with # are dropped and the trailing \r does not reach the result. With
        // live false, a bare host:port gains /;?icy=http, while a URL with a path gains only
        // ?icy=http.
        String m3u = "#EXTM3U\n#EXTINF:-1,A\nhttp://a.example:8000\r\nhttp://b.example/live\n";
        assertEquals(Arrays.asList("http://a.example:8000/;?icy=http", "http://b.example/live?icy=http"),
                RadioClient.parseM3uUrls(m3u, false));
        assertEquals(Arrays.asList("http://a.example:8000", "http://b.example/live"), RadioClient.parseM3uUrls(m3u, true));
        // A playlist of one address, without info lines.
        assertEquals(Collections.singletonList("http://a.example:8000/;?icy=http"), RadioClient.parseM3uUrls("#EXTM3U\nhttp://a.example:8000", false));
        // Only the FileN= values become URLs; the header, entry count, Title and Version lines are
        // skipped.
        String pls = "[playlist]\nnumberofentries=2\nFile1=http://a.example:8000\nTitle1=A\nFile2=http://b.example/x\nVersion=2\n";
        assertEquals(Arrays.asList("http://a.example:8000/;?icy=http", "http://b.example/x?icy=http"), RadioClient.parsePlsUrls(pls, false));
    }

    @Test
    public void stationListsSkipTheIgnoredIdsWithinTheirCapAndTheLargePictureIsTaken() {
        String list = "[{\"ID\":\"1\",\"Bitrate\":\"64\",\"Name\":\"A\",\"Listeners\":\"5\"},"
                + "{\"ID\":\"160882\",\"Bitrate\":\"64\",\"Name\":\"Ignored\"},"
                + "{\"ID\":\"3\",\"Bitrate\":\"128\",\"Name\":\"C\",\"Genre\":\"Pop\"}]";
        // With a cap of 0 every entry but ID 160882 is kept. Each item takes Name as title, Genre
        // as url and Bitrate as count.
        List<PlaybackState> all = RadioClient.parseStations(list, 0);
        assertEquals(2, all.size());
        assertEquals("C", all.get(1).getTitle());
        assertEquals("Pop", all.get(1).getUrl());
        assertEquals(128, all.get(1).getCount());
        // The cap counts the skipped entry too.
        assertEquals(1, RadioClient.parseStations(list, 2).size());

        // The entry whose size is large is chosen, though it is second in the array.
        String artist = "{\"artist\":{\"image\":[{\"#text\":\"s.png\",\"size\":\"small\"},{\"#text\":\"l.png\",\"size\":\"large\"}]}}";
        assertEquals("l.png", RadioClient.parseArtistImage(artist));
        // An error answer with no artist object yields an empty string rather than failing.
        assertEquals("", RadioClient.parseArtistImage("{\"error\":6,\"message\":\"not found\"}"));
    }
}
