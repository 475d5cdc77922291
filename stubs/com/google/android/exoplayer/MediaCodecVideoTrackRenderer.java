// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the video renderer; the player shows it on the Surface sent to it.
package com.google.android.exoplayer;

import android.os.Handler;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    /** Message with the Surface to draw on, or null to detach it. */
    public static final int MSG_SET_SURFACE = 1;

    public interface EventListener {
        void onDroppedFrames(int count, long elapsed);

        void onVideoSizeChanged(int width, int height);
    }

    final Handler eventHandler;
    final EventListener eventListener;

    public MediaCodecVideoTrackRenderer(SampleSource source, int videoScalingMode, long allowedJoiningTimeMs,
                                        Handler eventHandler, EventListener eventListener, int maxDroppedFrameCountToNotify) {
        super(source);
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
