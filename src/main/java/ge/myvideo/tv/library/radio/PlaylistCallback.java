/*
 * Receives candidate stream URLs for fail-over, in playlist order.
 */
package ge.myvideo.tv.library.radio;

import java.util.List;

public interface PlaylistCallback {
    void onPlaylist(List<String> playlist);
}
