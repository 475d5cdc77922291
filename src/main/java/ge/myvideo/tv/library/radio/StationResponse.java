/*
 * Picks the object keyed by the requested station name from the API reply, parses it with
 * CurrentWeather.parse and hands the result to the callback.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.CurrentWeather;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class StationResponse implements ResponseCallback {
    final StationCallback callback;
    final String stationName;

    StationResponse(StationCallback call, String name) {
        this.callback = call;
        this.stationName = name;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        // optJSONObject yields null when the name is absent or not an object, and that null is
        // passed to parse unchanged.
        CurrentWeather station = CurrentWeather.parse(jsonResponse.optJSONObject(stationName));
        callback.onStationLoaded(station);
    }
}
