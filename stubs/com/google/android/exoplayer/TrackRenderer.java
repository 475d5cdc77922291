// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: base of the renderers passed to ExoPlayer.prepare.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    final SampleSource source;

    TrackRenderer(SampleSource source) {
        this.source = source;
    }
}
