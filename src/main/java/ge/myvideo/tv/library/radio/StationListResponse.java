/*
 * Turns an API JSON reply into a station list by parsing each element of its "data" array with
 * CurrencyRate.parse and then passing the list to the callback.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.CurrencyRate;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StationListResponse implements ResponseCallback {
    final StationListCallback listCallback;

    StationListResponse(StationListCallback station) {
        listCallback = station;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        List<CurrencyRate> stations = new ArrayList<>();

        JSONArray data = jsonResponse.optJSONArray("data");
        // The null check sits in the loop condition, so a missing or non-array "data" gives an
        // empty list and the callback still fires.
        for (int i = 0; data != null && i < data.length(); i++) {
            try {
                // A JSONException on one element skips only that element, and the other stations
                // are still collected.
                JSONObject stationJson = data.getJSONObject(i);
                CurrencyRate station = CurrencyRate.parse(stationJson);

                stations.add(station);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        listCallback.onStationsLoaded(stations);
    }
}
