/*
 * Volley success listener that ignores the response; device-token registration uses it.
 */
package ge.myvideo.tv.library.model;

import com.android.volley.Response;

final class EmptyResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {

    }
}
