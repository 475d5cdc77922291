/*
 * POST request for a station's current track that sends the station id as the form field
 * "stationID", which Volley reads from getParams when it builds the body.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class CurrentTrackRequest extends StringRequest {
    final int stationId;

    CurrentTrackRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, int id) {
        super(Method.POST, url, listener, errorListener);
        this.stationId = id;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The int is sent as its decimal string, so 12345 becomes "12345".
        params.put("stationID", String.valueOf(stationId));
        return params;
    }
}
