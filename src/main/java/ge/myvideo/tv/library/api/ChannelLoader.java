package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Loader for the channel-list endpoint. Callers receive a {@code List<Channel>}
 * via {@link ChannelCallback} and never see the raw JSONObject.
 */
public final class ChannelLoader {

    /**
     * Fetch the full channel list.
     *
     * @param callback receives a (possibly empty) {@code List<Channel>}.
     */
    public static void fetchChannels(ChannelCallback callback) {
        ApiRequester.request(
                TvApplication.getUrl(1),
                2,
                60,
                new ChannelResponse(callback));
    }

}
