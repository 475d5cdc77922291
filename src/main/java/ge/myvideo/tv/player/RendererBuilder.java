package ge.myvideo.tv.player;

import com.google.android.exoplayer.ab;
import com.google.android.exoplayer.an;
import com.google.android.exoplayer.c.j;
import com.google.android.exoplayer.c.k;
import com.google.android.exoplayer.c.m;
import com.google.android.exoplayer.e.g;
import com.google.android.exoplayer.e.x;
import com.google.android.exoplayer.f.h;

import java.io.IOException;

/**
 * Builds renderers for one prepare request. onReady starts the manifest fetch, and it ends in
 * either a(Object) or a(IOException).
 */
final class RendererBuilder implements h, RendererBuilderCallback {
    private final VideoPlayer player;
    private final String userAgent;
    private final String contentUrl;
    private final String extension;
    private PlayerRef holder;

    /**
     * The manifest must be a j. The audio renderer and the audio setting are applied even for a
     * superseded request. Only the current request installs renderers.
     */
    @Override
    public final void a(Object manifest) {
        g bandwidthMeter = new g();
        x dataSource = new x(this.userAgent, bandwidthMeter);
        com.google.android.exoplayer.c.c_2 chunkSource = new com.google.android.exoplayer.c.c_2(dataSource, this.contentUrl, (j) manifest, bandwidthMeter);
        m sampleSource = new m(chunkSource);
        ab videoRenderer = new ab(sampleSource, this.player.getMainHandler(), this.player);
        com.google.android.exoplayer.m audioRenderer = new com.google.android.exoplayer.m(sampleSource);
        an[] renderers = new an[]{videoRenderer, audioRenderer};
        PlayerRef holder = this.holder;
        holder.player.audioRenderer = audioRenderer;
        if(holder.player.audioEnabled)
            holder.player.enableAudio();
        // only the most recent prepare request may install its renderers
        if (holder.player.playerRef == holder) {
            // Clearing playerRef turns any later callback for this request into a no-op.
            holder.player.playerRef = null;
            holder.player.videoRenderer = videoRenderer;
            holder.player.player.a(new an[]{videoRenderer, audioRenderer});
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
        // Stored first because both callbacks read it.
        this.holder = holder;
        k parser = new k();
        new com.google.android.exoplayer.f.d<>(parser, this.extension, this.contentUrl, this.userAgent).a(this.player.getMainLooper(), this);
    }

    @Override
    public final void a(IOException e) {
        PlayerRef holder = this.holder;
        // Errors from a superseded request are dropped without a log.
        if (holder.player.playerRef == holder) {
            holder.player.playerRef = null;
            VideoPlayer.reportError(e);
        }
    }
}
