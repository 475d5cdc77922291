/*
 * Success listener for a station's tune-in playlist that picks the PLS or M3U parser by the flag
 * fixed at request time and passes the resulting URLs to the callback.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;

final class PlaylistListener implements Response.Listener {
    final boolean isPls;
    final PlaylistCallback listener;

    PlaylistListener(boolean isPls, PlaylistCallback listener) {
        this.isPls = isPls;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        String resp = (String) response;
        if (isPls) {
            listener.onPlaylist(RadioClient.parsePlsUrls(resp, false));
        } else {
            listener.onPlaylist(RadioClient.parseM3uUrls(resp, false));
        }
    }
}
