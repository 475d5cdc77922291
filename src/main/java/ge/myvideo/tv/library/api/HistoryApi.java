package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.core.UrlConfig;
import com.android.volley.toolbox.StringRequest;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Loader for user viewing-history endpoints.
 *
 * <p>The delete request embeds the {@code ses_key} in the URL query and sends
 * {@code content_id} as a POST parameter.
 */
public final class HistoryApi {

    /**
     * Fetch the user viewing history.
     *
     * @param callback receives a list of {@link ge.myvideo.tv.library.model2.ContentItem} or
     *                 {@link ge.myvideo.tv.library.model2.ContentRecord} objects depending on each
     *                 {@code data} entry's shape.
     */
    public static void getUserHistory(HistoryCallback callback) {
        String url = UrlConfig.host("http://dev.tvportal.example") + "/?CIA=1&ci_c=sendtotvbox&ci_m=getUserHistory";
        ApiRequester.request(
                url,
                2,
                3600,
                new HistoryResponse(callback));
    }

    /**
     * Delete a specific item from the user's viewing history.
     *
     * @param contentId the id of the history entry to delete.
     * @param callback  receives the server's {@code status} value, or {@code false} on a request error.
     */
    public static void deleteFromHistory(String contentId, DeleteCallback callback) {
        String url = UrlConfig.host("http://dev.tvportal.example") + "/?CIA=1&ci_c=sendtotvbox&ci_m=deleteFromHistory"
                + "&ses_key=" + UserSession.getSessionKey();
        StringRequest request = new DeleteHistoryRequest(url, new DeleteSuccessListener(callback), new DeleteErrorListener(callback), contentId);
        TvApplication.getRequestQueue().add(request);
    }

}
