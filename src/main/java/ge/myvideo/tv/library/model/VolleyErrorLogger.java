/*
 * Handles Volley failures of the device-token request from UserSession.registerDeviceToken, with
 * no retry and nothing reported to the caller.
 */
package ge.myvideo.tv.library.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorLogger implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder("sendRegistrationIdToBackend:onErrorResponse = ").append(error);
    }

}
