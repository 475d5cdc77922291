// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the audio renderer; the player applies its volume.
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    /** Message with a Float volume from 0 to 1. */
    public static final int MSG_SET_VOLUME = 1;

    public MediaCodecAudioTrackRenderer(SampleSource source) {
        super(source);
    }
}
