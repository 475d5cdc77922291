/*
 * Handles a station's current-track response by parsing its "Station" JSON into a VideoMeta and
 * taking the artist from the track text before the first hyphen. When an artist is found, a second
 * POST asks the Last.fm artist.getInfo API for an image. The callback then fires either at once
 * when there is no artist, after the image arrives through TrackEnrichListener, or after the
 * lookup fails through the inline error listener.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.core.UrlConfig;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoMeta;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

final class CurrentTrackListener implements Response.Listener {
    final TrackCallback callback;

    CurrentTrackListener(TrackCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void onResponse(Object response) {
        String resp = (String) response;

        VideoMeta playTrack = new VideoMeta();
        JSONObject track = RadioClient.parseStationJson(resp);
        String nowPlaying = null;
        if (track != null) {
            // A missing key stops the remaining reads, so a missing CurrentTrack leaves nowPlaying
            // null, while a later missing key keeps nowPlaying but leaves the fields after it
            // unset.
            try {
                nowPlaying = track.getString("CurrentTrack");
                // VideoMeta fields carry station data: listeners in duration, genre in
                // description, bitrate in position, name in thumbnail URL.
                playTrack.setDuration(track.getInt("Listeners"));
                playTrack.setDescription(track.getString("Genre"));
                playTrack.setPosition(track.getInt("Bitrate"));
                playTrack.setThumbnailUrl(track.getString("Name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // title settings
            if (nowPlaying != null) {
                String artistName;

                if (nowPlaying.isEmpty()) {
                    artistName = "";
                } else {
                    // For example, "Radiohead - Karma" gives "Radiohead " as the artist. "-Karma"
                    // gives "" and takes the no-artist branch, and a lone "-" gives an empty
                    // array, hence the length check.
                    String[] splitted = nowPlaying.split("-");
                    artistName = splitted.length == 0 ? "" : splitted[0];
                }

                if (artistName.equals("")) {
                    playTrack.setSubtitle(nowPlaying);
                    playTrack.setTitle("");
                    this.callback.onTrackInfo(playTrack);
                } else {

                    // Otherwise the callback fires once the artist lookup finishes. If track
                    // or nowPlaying is null, it never fires.
                    String encodedName = URLEncoder.encode(artistName.trim());

                    String url = UrlConfig.host("http://ws.audioscrobbler.com") + "/2.0/?method=artist.getInfo&artist=" + encodedName + "&api_key=YOUR_LASTFM_API_KEY&format=json";
                    // nowPlaying is reassigned above, so the anonymous listener needs this final
                    // copy.
                    final String trackText = nowPlaying;
                    StringRequest stringRequest = new StringRequest(
                            Request.Method.POST, url, new ArtistImageListener(new TrackEnrichListener(CurrentTrackListener.this, playTrack, nowPlaying)),
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Failure mirrors the no-artist branch, so the caller still
                                    // gets track info.
                                    new ArtistErrorListener().onErrorResponse(error);
                                    playTrack.setSubtitle(trackText);
                                    playTrack.setTitle("");
                                    callback.onTrackInfo(playTrack);
                                }
                            }
                    );
                    // Queued on the shared request queue, and either listener runs later,
                    // asynchronously.
                    TvApplication.getRequestQueue().add(stringRequest);
                }
            }
        }
    }
}
