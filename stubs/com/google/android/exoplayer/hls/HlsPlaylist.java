// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: an HLS playlist.
package com.google.android.exoplayer.hls;

public class HlsPlaylist {

    /** The URI the playlist was loaded from. */
    public final String baseUri;

    public HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
