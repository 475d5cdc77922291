// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the sample source of an HLS stream, shared by the video and audio renderers.
package com.google.android.exoplayer.hls;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;

public class HlsSampleSource implements SampleSource {

    private final HlsChunkSource chunkSource;

    public HlsSampleSource(HlsChunkSource chunkSource, boolean frameAccurate, int downstreamRendererCount) {
        this.chunkSource = chunkSource;
    }

    @Override
    public Uri getUri() {
        return Uri.parse(chunkSource.playlistUrl);
    }
}
