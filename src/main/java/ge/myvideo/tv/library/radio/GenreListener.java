/*
 * Success listener for genre browsing that parses only the first 25 entries with
 * RadioClient.parseStations, ignored IDs included, and passes the list, which is empty on invalid
 * JSON, to the callback.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;

import ge.myvideo.tv.library.model2.PlaybackState;

import java.util.List;

final class GenreListener implements Response.Listener {
    final StationsCallback callback;

    GenreListener(StationsCallback stationsCallback) {
        this.callback = stationsCallback;
    }

    @Override
    public final void onResponse(Object response) {
        List<PlaybackState> values = RadioClient.parseStations((String) response, 25);
        callback.onStations(values);
    }
}
