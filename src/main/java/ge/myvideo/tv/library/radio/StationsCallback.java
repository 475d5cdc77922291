/*
 * Receives station lists from the top, genre or Georgian station queries.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.PlaybackState;

import java.util.List;

public interface StationsCallback {
    void onStations(List<PlaybackState> playbackStates);
}
