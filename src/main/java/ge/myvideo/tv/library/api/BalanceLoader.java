package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Loader for the subscriber balance endpoint.
 *
 * <p>On success the balance, the active package name and its end date are
 * stored in the application preferences before the callback fires.
 */
public final class BalanceLoader {

    /**
     * Fetch the subscriber balance and subscriptions.
     *
     * @param callback receives the parsed result; may be null.
     */
    public static void fetchBalance(BalanceCallback callback) {
        ApiRequester.request(
                TvApplication.getUrl(21),
                2,
                0,
                new BalanceResponse(callback));
    }

}
