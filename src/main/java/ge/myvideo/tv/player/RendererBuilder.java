/*
 * Turns an HLS URL into video and audio renderers for a VideoPlayer. VideoPlayer.prepare hands it
 * a fresh PlayerRef through onReady, which starts a single asynchronous manifest load. The result
 * arrives in onManifest or onManifestError. Both callbacks act only if the stored token is still
 * the player's playerRef, and they clear it when they do. A response belonging to an older prepare
 * is therefore dropped.
 */
package ge.myvideo.tv.player;

import android.media.MediaCodec;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

/**
 * Builds renderers for one prepare request. onReady starts the manifest fetch, and it ends in
 * either onManifest or onManifestError.
 */
final class RendererBuilder implements ManifestFetcher.ManifestCallback, RendererBuilderCallback {
    private final VideoPlayer player;
    private final String userAgent;
    private final String contentUrl;
    private final String extension;
    private PlayerRef holder;

    /**
     * The manifest must be an HlsPlaylist. Only the current request installs renderers and
     * applies the audio setting.
     */
    @Override
    public final void onManifest(String contentId, Object manifest) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The data source and chunk source share one bandwidth meter, so throughput measured while
        // downloading reaches the chunk source.
        UriDataSource dataSource = new UriDataSource(this.userAgent, bandwidthMeter);
        HlsChunkSource chunkSource = new HlsChunkSource(dataSource, this.contentUrl, (HlsPlaylist) manifest, bandwidthMeter, null, HlsChunkSource.ADAPTIVE_MODE_SPLICE);
        // A single sample source feeds both the video and the audio renderer.
        HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, true, 2);
        // Video renderer events are delivered to the VideoPlayer on its main handler; for example,
        // dropped frames end up in onDroppedFrames.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(sampleSource, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, this.player.getMainHandler(), this.player, 50);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource);
        TrackRenderer[] renderers = new TrackRenderer[]{videoRenderer, audioRenderer};
        PlayerRef holder = this.holder;
        // only the most recent prepare request may install its renderers
        if (holder.player.playerRef == holder) {
            // Clearing playerRef first makes any later callback for this token a no-op. Audio is
            // re-enabled only if it was switched on before, and only after audioRenderer is
            // assigned, because enableAudio sends to that field.
            holder.player.playerRef = null;
            holder.player.audioRenderer = audioRenderer;
            if(holder.player.audioEnabled)
                holder.player.enableAudio();
            holder.player.videoRenderer = videoRenderer;
            holder.player.player.prepare(new TrackRenderer[]{videoRenderer, audioRenderer});
            // If the surface is already valid, this attaches it and may start playback. Otherwise
            // surfaceCreated does so later.
            holder.player.pushSurface();
        }
    }

    RendererBuilder(VideoPlayer player, String userAgent, String contentUrl, String extension) {
        this.player = player;
        this.userAgent = userAgent;
        this.contentUrl = contentUrl;
        this.extension = extension;
    }

    @Override
    public final void onReady(PlayerRef holder) {
        // The token must be stored before the fetch starts, since both callbacks read it.
        this.holder = holder;
        HlsPlaylistParser parser = new HlsPlaylistParser();
        // singleLoad posts its callback on the given looper, so onManifest and onManifestError run
        // on the activity's main thread.
        new ManifestFetcher<>(parser, this.extension, this.contentUrl, this.userAgent).singleLoad(this.player.getMainLooper(), this);
    }

    @Override
    public final void onManifestError(String contentId, IOException e) {
        PlayerRef holder = this.holder;
        // A failure for a superseded request is dropped silently; only a failure for the current
        // request is logged.
        if (holder.player.playerRef == holder) {
            holder.player.playerRef = null;
            VideoPlayer.reportError(e);
        }
    }
}
