package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Loader for the status endpoint.
 */
public final class StatusLoader {

    /**
     * Request the status for the given id.
     *
     * @param transactionId value appended to the base URL string.
     * @param callback      receives {@code status} and {@code message} fields
     *                      from the response.
     */
    public static void fetchStatus(String transactionId, StatusCallback callback) {
        ApiRequester.request(
                TvApplication.getUrl(41) + transactionId,
                2,
                3600,
                new StatusResponse(callback));
    }

}
