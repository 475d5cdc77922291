package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Loader for the program info endpoint.
 */
public final class ProgramInfoLoader {

    /**
     * Fetch program info for the given program ID.
     *
     * @param programId identifier appended to the base URL string.
     * @param callback  receives the parsed {@link ge.myvideo.tv.library.model2.VideoDetails} object.
     */
    public static void fetchProgramInfo(String programId, ProgramInfoCallback callback) {
        ApiRequester.request(
                TvApplication.getUrl(36) + programId,
                2,
                3600,
                new ProgramInfoResponse(callback));
    }

}
