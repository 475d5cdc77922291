/*
 * Volley error handler for artist lookups; its body is empty, so it ignores each error it
 * receives.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ArtistErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
