/*
 * Builds a Volley request for a URL, attaches the current session key, and adds it to the app's
 * shared request queue. The requestType picks the request and listener pair: 1 for a JSON array, 2
 * for a JSON object, 3 for a string POST. Success listeners pass the parsed body to the caller's
 * ResponseCallback. Error listeners either retry through this same method or hand the error to
 * handleError, which forwards it to the application.
 */
package ge.myvideo.tv.library.network;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import ge.myvideo.tv.library.bases.BaseApplication;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;

import java.util.HashMap;
import java.util.Map;

public final class ApiRequester 
{

	public static Map<String, Object> cache = new HashMap<String, Object>();

	public static void request(final String url, final int requestType,
	                           final int cacheTime, final ResponseCallback callback) {

		final String session_key = UserSession.getSessionKey();

		String urlFinal;
		// The key is added only when it is non-empty and not "lost_session", and it is joined with
		// "&": for example "a?x=1" with key "k" gives "a?x=1&ses_key=k".
		if(!TextUtils.isEmpty(session_key) && !session_key.equals("lost_session")) urlFinal = url +"&ses_key=" +session_key;
		else
			urlFinal = url;

		// The hash covers the URL with the session key, and each response listener gets it as its
		// key.
		final Integer requestHash = urlFinal.hashCode();
		final String hashString = requestHash.toString();
		cache.get(hashString);

        // A requestType other than 1, 2 or 3 queues nothing and returns silently.
        switch (requestType) {
            case 1: // JSON array
                JsonArrayCommonRequest jsonArrayRequest;
                // Error listeners get the url without the session key, so a retry through request
                // reads and appends whatever key is current then.
                jsonArrayRequest = new JsonArrayCommonRequest(
                        urlFinal, new JsonArrayResponseListener(
                        requestHash, cacheTime, callback), new JsonArrayErrorListener(
                        url, requestType, cacheTime, callback));

                // Each attempt times out after 5000 ms, and Volley retries up to 10 times with the
                // default backoff multiplier.
                jsonArrayRequest.setRetryPolicy(
                        new DefaultRetryPolicy(5000,
                        10, 
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TvApplication.getRequestQueue().add(jsonArrayRequest);
                break;
            case 2: // JSON object
                JsonObjectCommonRequest jsonObjectRequest;
                jsonObjectRequest = new JsonObjectCommonRequest(
                        urlFinal, new JsonObjectResponseListener(
                        requestHash, cacheTime, callback), new JsonObjectErrorListener(
                        url, requestType, cacheTime, callback));

                jsonObjectRequest.setRetryPolicy(
                        new DefaultRetryPolicy(5000,
                        10, 
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TvApplication.getRequestQueue().add(jsonObjectRequest);
                break;
            case 3: // string
                StringCommonRequest jsonStringRequest;
                jsonStringRequest = new StringCommonRequest(urlFinal,
                        new StringResponseListener(requestHash, cacheTime,
                                callback), new StringErrorListener(url,
                        requestType, cacheTime, callback));

                jsonStringRequest.setRetryPolicy(
                        new DefaultRetryPolicy(5000,
                        10, 
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TvApplication.getRequestQueue().add(jsonStringRequest);
                break;
        }
		
	}

    /**
     * The cast requires the application context to be a BaseApplication; otherwise it throws
     * ClassCastException.
     */
    static void handleError(VolleyError error) {
        ((BaseApplication) TvApplication.getAppContext()).
        onVolleyError(error);
    }
	
}
