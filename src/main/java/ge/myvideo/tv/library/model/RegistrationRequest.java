/*
 * Volley string request that POSTs the device token to the given URL as a single form parameter,
 * device_token. UserSession.registerDeviceToken builds it with an empty success listener and a
 * logging error listener.
 */
package ge.myvideo.tv.library.model;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class RegistrationRequest extends StringRequest {
    final String registrationId;

    RegistrationRequest(final String sendTokUrl, final Response.Listener listener,
                               final Response.ErrorListener log, final String registrationId) {
        super(Method.POST, sendTokUrl, listener, log);
        this.registrationId = registrationId;
    }

    @Override
    protected final Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("device_token", registrationId);
        return params;
    }
}
