package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.core.UrlConfig;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import ge.myvideo.tv.library.R;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.PlaybackState;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers. Network calls go on the app's shared request queue, and results arrive through
 * callbacks.
 */
public final class RadioClient {

    /**
     * Gets list of Stations by genrename
     *
     * @param genreName name/id of genre
     * @param callback  receiver of stations
     */
    public static void getStationsByGenre(String genreName, StationsCallback callback) {
        String url = UrlConfig.host("http://www.shoutcast.com") + "/Home/BrowseByGenre";
        GenreStationsRequest stringRequest = new GenreStationsRequest(url, new GenreListener(callback), new GenreErrorListener(), genreName);
        TvApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Gets list of top stations
     *
     * @param callback receiver of stations
     */
    public static void getTopStations(StationsCallback callback) {
        String url = UrlConfig.host("http://www.shoutcast.com") + "/Home/Top";
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, url, new TopStationsListener(callback),
                new TopStationsErrorListener()
        );
        TvApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Gets list of Georgian stations
     *
     * @param callback receiver of stations. All stations returned are georgian.
     */
    public static void getGeorgianStations(StationsCallback callback) {
        // This list is bundled in resources, so the callback runs synchronously and needs no
        // network.
        String jsonString = TvApplication.getAppContext().getResources().getString(R.string.radio_stations_georgian);
        List<PlaybackState> playbackStates = parseStations(jsonString, 0);
        callback.onStations(playbackStates);
    }

    /**
     * Parses top or genre stations json and returns list of Playback states
     *
     * @param response json string
     * @param count    length of stations list (if 0 list length = response length)
     * @return list of stations (playback states)
     */
    static List<PlaybackState> parseStations(String response, int count) {
        List<PlaybackState> values = new ArrayList<>();
        JSONArray data = null;
        try {
            data = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return values;
        }

        // A count of 0 means no cap.
        if (count == 0) {
            count = data.length();
        }

        // Both bounds apply. For example, a count of 30 on 12 entries yields at most 12 states.
        for (int i = 0; i < count && i < data.length(); i++) {
            JSONObject station = (JSONObject) data.opt(i);
            String number = station.optString("ID");
            // Skipped IDs still use up a loop index, so a capped result can hold fewer than count
            // states.
            if (ignoredStationIds.contains(number)) {
                continue;
            }

            // JSON keys land in setters with different names. resolvePlaylist reads isGeorgian via
            // isSelected, url via getQuality, fromShoutcast via isEnabled and ID via getNumber.
            PlaybackState state = new PlaybackState();
            // Integer.valueOf throws NumberFormatException on an empty or non-numeric ID or
            // Bitrate, and this method does not catch it.
            state.setNumber(Integer.valueOf(number));
            state.setCount(Integer.valueOf(station.optString("Bitrate")));
            state.setTitle(station.optString("Name"));
            state.setUrl(station.optString("Genre"));
            state.setLanguage(station.optString("Listeners"));
            state.setFormat(station.optString("CurrentTrack"));
            state.setSelected(station.optBoolean("isGeorgian"));
            state.setQuality(station.optString("url")); // play this url
            state.setEnabled(station.optBoolean("fromShoutcast"));
            values.add(state);
        }
        return values;
    }

    /**
     * Resolves playable url from stream list format.
     *
     * @param callback receiver of playlist
     * @param playback current station (playback state)
     * @param isPls    true if needs to fetch pls list, else gets m3u list
     */
    public static void resolvePlaylist(PlaylistCallback callback, PlaybackState playback, boolean isPls) {
        // Selected states skip the playlist lookup and play their stored URL directly.
        if (playback.isSelected()) {
            String streamUrl = playback.getQuality();
            if (playback.isEnabled()) {
                // For example, a URL ending ":8000" becomes ":8000/;?icy=http".
                streamUrl += "/;?icy=http";
            }
            // Wrapped in an ArrayList so the receiver gets a mutable list.
            callback.onPlaylist(new ArrayList<>(Collections.singletonList(streamUrl)));
        } else {
            String ext = isPls ? "pls" : "m3u";
            // Other stations are resolved by fetching a playlist keyed by the station number.
            String streamListUrl = UrlConfig.host("http://yp.shoutcast.com") + "/sbin/tunein-station." + ext + "?id=" + playback.getNumber();
            StringRequest request = new StringRequest(
                    Request.Method.GET, streamListUrl, new PlaylistListener(isPls, callback),
                    new StationUrlErrorListener()
            );
            TvApplication.getRequestQueue().add(request);

        }
    }

    /**
     * Parses extension m3u playlist response.
     *
     * @param data playlist string
     * @param live does input already formatted for playing
     * @return list of urls (for fail over)
     */
    static List<String> parseM3uUrls(String data, Boolean live) {
        List<String> urls = new ArrayList<>();
        String[] lines = data.split("\\r?\\n");
        // An empty response yields an empty list.
        if (lines.length > 0) {
            for (String line : lines) {
                if (!line.equals("")) {
                    try {
                        // The URL constructor serves only as a check. Comment and info lines fail
                        // it and are skipped.
                        new URL(line);
                    } catch (MalformedURLException e) {
                        continue;
                    }
                    if (live) {
                        urls.add(line);
                    } else if (Character.isDigit(line.charAt(line.length() - 1))) {
                        urls.add(line + "/;?icy=http");
                    } else {
                        urls.add(line + "?icy=http");
                    }
                }
            }
        }

        return urls;
    }

    /**
     * Parses extension pls playlist response
     *
     * @param data playlist string
     * @param live does input already formatted for playing
     * @return list of urls (for fail over)
     */
    static List<String> parsePlsUrls(String data, Boolean live) {
        List<String> urls = new ArrayList<>();
        String[] lines = data.split("\\r?\\n");

        for (String line : lines) {
            if (line.contains("=")) {
                // Only the text after the first "=" is used. Entries such as titles
                // or counts fail the URL check.
                String[] pair = line.split("=", 2);
                try {
                    new URL(pair[1]);
                } catch (MalformedURLException e) {
                    continue;
                }
                if (live) {
                    urls.add(pair[1]);
                } else if (Character.isDigit(pair[1].charAt(pair[1].length() - 1))) {
                    urls.add(pair[1] + "/;?icy=http");
                } else {
                    urls.add(pair[1] + "?icy=http");
                }
            }
        }

        return urls;
    }

    /**
     * Get current track information
     *
     * @param callback receiver of track info
     * @param id       id of station
     */
    public static void getCurrentTrack(TrackCallback callback, int id) {
        // The station id is sent as a form field by CurrentTrackRequest.
        String url = UrlConfig.host("http://www.shoutcast.com") + "/Player/GetCurrentTrack";
        CurrentTrackRequest stringRequest = new CurrentTrackRequest(url, new CurrentTrackListener(callback), new TrackErrorListener(), id);
        TvApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Parse and get large artist image from LastFM.com API
     *
     * @param data json response string. eg {"artist":{"name":"Radiohead","image":[{"#text":"","size":"small"}]}}
     * @return url to the image
     */
    static String parseArtistImage(String data) {
        // Returns "" when no "large" image exists or the JSON fails to parse. If several are
        // "large", the last one wins.
        String imgUrl = "";
        try {
            JSONObject object = new JSONObject(data);
            JSONObject displayArtist = object.getJSONObject("artist");
            if (displayArtist != null) {
                JSONArray images = displayArtist.getJSONArray("image");
                for (int i = 0; i < images.length(); i++) {
                    JSONObject obj = images.getJSONObject(i);
                    if (obj.getString("size").equals("large")) {
                        imgUrl = obj.getString("#text");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imgUrl;
    }

    /**
     * Parses station info response and get current track
     *
     * @param data json string containing a "Station" object
     * @return current station json
     */
    static JSONObject parseStationJson(String data) {
        // Returns null on bad JSON or a missing "Station" key, so callers must check.
        JSONObject displayStation = null;
        try {
            JSONObject object = new JSONObject(data);
            displayStation = object.getJSONObject("Station");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return displayStation;
    }

    /**
     * Stations with these IDs are always left out of parsed lists.
     */
    private static List<String> ignoredStationIds = Arrays.asList("160882", "488943");

}
