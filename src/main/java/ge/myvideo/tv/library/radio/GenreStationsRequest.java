/*
 * POST request for the stations of one genre, sending the genre name as the form field "genrename"
 * through getParams.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class GenreStationsRequest extends StringRequest {
    /**
     * It is set once in the constructor and read each time Volley builds the request body.
     */
    final String genreName;

    GenreStationsRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, String name) {
        super(Method.POST, url, listener, errorListener);
        this.genreName = name;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("genrename", genreName);
        return params;
    }
}
