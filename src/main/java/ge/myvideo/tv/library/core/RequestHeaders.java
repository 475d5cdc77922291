/*
 * Builds a new header map on each call. It names the app, device model, build fingerprint and
 * version, and adds the session key when one is usable.
 */
package ge.myvideo.tv.library.core;

import android.os.Build;

import ge.myvideo.tv.library.model.UserSession;

import java.util.HashMap;
import java.util.Map;

public final class RequestHeaders {

    public static Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<String, String>();

        String currentSession = UserSession.getSessionKey();
        String ignoredCurrentSession = "lost_session";
        // The session header is left out when the key is empty or equals the "lost_session"
        // marker.
        if (!(currentSession.isEmpty() || currentSession.equals(ignoredCurrentSession))) {
            headers.put("X-Myvideo-App-Session-Key", UserSession.getSessionKey());
        }
        // The literal comparison is false, so this value is always "tvbox".
        headers.put("X-Myvideo-App", "TV_BOX".equals("MOBILE") ? "andr_mob" : "tvbox");
        headers.put("X-Myvideo-App-Model", Build.MODEL);
        headers.put("X-Myvideo-App-Version", "474");
        headers.put("X-Myvideo-App-Package", "TV_BOX");
        headers.put("X-Myvideo-App-Ota", Build.FINGERPRINT);


        return headers;

    }


}
