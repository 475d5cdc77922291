package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Loader for the media detail and stream URL endpoints.
 *
 * <p>The second fetch for CDN content lives in the package-private
 * {@code StreamUrlResponse} and {@code CdnUrlResponse} classes.
 */
public final class MediaLoader {

    /**
     * Fetch media metadata.
     *
     * @param mediaId content identifier.
     * @param callback receives the parsed {@link ge.myvideo.tv.library.model.Movie}.
     */
    public static void fetchMediaDetails(String mediaId, MediaDetailsCallback callback) {
        ApiRequester.request(
                TvApplication.getUrl(13) + mediaId,
                2,
                3600,
                new MediaDetailsResponse(callback));
    }

    /**
     * Fetch the stream URL.
     *
     * <p>If the response contains {@code "cdn":true}, a second request is
     * issued to the returned {@code file} address and its {@code url} field
     * is delivered to the callback.
     *
     * @param mediaId content identifier.
     * @param callback receives the playback URL string.
     */
    public static void fetchStreamUrl(String mediaId, StreamUrlCallback callback) {
        ApiRequester.request(
                TvApplication.getUrl(14) + mediaId,
                2,
                3600,
                new StreamUrlResponse(callback));
    }

}
