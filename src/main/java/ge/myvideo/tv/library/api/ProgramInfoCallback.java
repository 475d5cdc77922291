package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model2.VideoDetails;

/**
 * Callback for program info requests.
 */
public interface ProgramInfoCallback {
    /**
     * @param videoDetails parsed program info.
     */
    void onProgramInfo(VideoDetails videoDetails);
}
