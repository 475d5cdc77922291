/*
 * Volley POST request for signing in. Volley calls getParams to form-encode the body, sending the
 * username as "un", the password as "up" and the device MAC from MacAddressReader as "mac".
 * getHeaders supplies the shared RequestHeaders map. The reply reaches the given listener as a
 * plain string.
 */
package ge.myvideo.tv.library.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import ge.myvideo.tv.library.core.RequestHeaders;
import ge.myvideo.tv.library.network.MacAddressReader;

final class AuthRequest extends StringRequest {

    final String username;
    final String userPassword;

    AuthRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username, String userPassword) {
        super(Method.POST, url, listener, errorListener);
        this.username = username;
        this.userPassword = userPassword;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return RequestHeaders.getHeaders();
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("un", username);
        params.put("up", userPassword);
        // the MAC address is only sent by tvbox builds
        if ("tvboxAz".contains("tvbox"))
            params.put("mac", MacAddressReader.getMacAddress());
        return params;
    }
}
