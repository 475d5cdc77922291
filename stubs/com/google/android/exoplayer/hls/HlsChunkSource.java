// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the chunk source of an HLS stream.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;

public class HlsChunkSource {

    public static final int ADAPTIVE_MODE_SPLICE = 1;

    final String playlistUrl;

    public HlsChunkSource(DataSource dataSource, String playlistUrl, HlsPlaylist playlist,
                          BandwidthMeter bandwidthMeter, int[] variantIndices, int adaptiveMode) {
        this.playlistUrl = playlistUrl;
    }
}
