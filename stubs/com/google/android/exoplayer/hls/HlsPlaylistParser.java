// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the HLS playlist parser handed to ManifestFetcher.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.util.ManifestParser;

/**
 * Stand-in: the playlist is not downloaded or parsed here; MediaPlayer reads it when it plays the
 * stream, so only its URI is kept.
 */
public final class HlsPlaylistParser implements ManifestParser<HlsPlaylist> {

    @Override
    public HlsPlaylist parse(String contentId, String manifestUrl) {
        return new HlsPlaylist(manifestUrl);
    }
}
