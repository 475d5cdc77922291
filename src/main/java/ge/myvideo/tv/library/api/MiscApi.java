package ge.myvideo.tv.library.api;

import com.android.volley.toolbox.StringRequest;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.LoadCallback;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Miscellaneous endpoints.
 *
 * <h2>loadConfig</h2>
 * Adds a plain string request to the shared request queue; errors are ignored.
 *
 * <h2>fetchCategory</h2>
 * Uses {@link ApiRequester#request}; when no response is delivered, the
 * fallback's {@code onFailure()} is called.
 */
public final class MiscApi {

    /**
     * Fetch the raw config file.
     *
     * @param callback receives the full response string.
     */
    public static void loadConfig(StringCallback callback) {
        StringRequest
                request = new StringRequest(
                TvApplication.getUrl(42),
                new StringResponseListener(callback),
                new EmptyErrorListener());
        TvApplication.getRequestQueue().add(request);
    }

    /**
     * Fetch the category-list URL.
     *
     * @param callback receives the response string.
     * @param fallback called when the response is null.
     */
    public static void fetchCategory(UrlCallback callback,
                                     LoadCallback fallback) {
        ApiRequester.request(
                TvApplication.getUrl(9),
                3,
                3600,
                new StringOrFallbackResponse(callback, fallback));
    }

}
