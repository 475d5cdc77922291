/*
 * Receives the VideoMeta built from a station's current-track response.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.VideoMeta;

public interface TrackCallback {
    void onTrackInfo(VideoMeta movie);
}
