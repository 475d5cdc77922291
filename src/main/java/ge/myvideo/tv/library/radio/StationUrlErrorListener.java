/*
 * Error listener for playlist fetches; its empty body means a failed fetch never reaches the
 * PlaylistCallback.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StationUrlErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
