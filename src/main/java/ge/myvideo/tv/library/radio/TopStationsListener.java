/*
 * Success listener for top stations that parses only the first 30 entries with
 * RadioClient.parseStations and passes the list, which is empty on invalid JSON, to the callback.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;

import ge.myvideo.tv.library.model2.PlaybackState;

import java.util.List;

final class TopStationsListener implements Response.Listener {
    final StationsCallback listener;

    TopStationsListener(StationsCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        String resp = (String) response;
        List<PlaybackState> playbackStates = RadioClient.parseStations(resp, 30);
        listener.onStations(playbackStates);
    }
}
