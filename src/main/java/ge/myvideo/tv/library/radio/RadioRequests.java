/*
 * Starts API requests through ApiRequester for the station list (URL 39) and for one station's
 * detail (URL 38), and StationResponse picks the named station out of the detail reply.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

public final class RadioRequests {
    public static void fetchStationList(StationListCallback listCallback) {
        final String listUrl = TvApplication.getUrl(39);
        ApiRequester.request(listUrl, 2, 3600, new StationListResponse(listCallback));
    }

    public static void fetchStationDetail(String name, StationCallback listCallback) {
        final String listUrl = TvApplication.getUrl(38);
        ApiRequester.request(listUrl, 2, 3600, new StationResponse(listCallback, name));
    }
}
